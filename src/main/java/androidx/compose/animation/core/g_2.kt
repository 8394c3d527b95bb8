package androidx.compose.animation.core

/** An animation spec of Float values under the name the callers use. */
typealias g_2 = AnimationSpec<Float>
