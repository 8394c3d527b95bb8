package androidx.compose.animation.core

/**
 * The float animation of each dimension of a vector animation (animation-core's Animations, which
 * is internal there): get(index) gives the spec of dimension index.
 */
interface n_2 {
    fun get(index: Int): FloatAnimationSpec
}
