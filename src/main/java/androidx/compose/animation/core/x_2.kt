package androidx.compose.animation.core

/** animation-core's FloatAnimationSpec under its short name. */
typealias x_2 = FloatAnimationSpec
