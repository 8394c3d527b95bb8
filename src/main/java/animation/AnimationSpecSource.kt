package animation

/** Hands out the animation spec it holds. */
interface AnimationSpecSource {
    fun animationSpec(): androidx.compose.animation.core.AnimationSpec<Float>
}
