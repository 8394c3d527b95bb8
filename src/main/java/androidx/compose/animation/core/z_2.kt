package androidx.compose.animation.core

/** animation-core's FloatSpringSpec (a spring for one float dimension) under its short name. */
typealias z_2 = FloatSpringSpec
