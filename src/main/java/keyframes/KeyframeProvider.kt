package keyframes

import com.airbnb.lottie.value.Keyframe

/** The keyframes an animation reads its value from as its progress changes. */
interface KeyframeProvider {
    fun isEmpty(): Boolean

    fun currentKeyframe(): Keyframe<*>

    fun startProgress(): Float

    fun endProgress(): Float

    fun isProgressCached(progress: Float): Boolean

    fun hasValueChanged(progress: Float): Boolean
}
