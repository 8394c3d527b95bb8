package app.download

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import app.framework.common.ui.reader_group.ReaderEventListener
import app.framework.common.ui.reader_group.ReaderEventListener2
import java.lang.ref.WeakReference

/**
 * Auto reading: a line sweeps down the page from the top to [lineY] in [duration] ms, and the
 * page turns when it arrives; the reader then starts the next sweep. [state] is -1 ready (no sweep
 * under way), 1 sweeping and 2 paused (a dialog over the reader).
 */
class AutoReadingController(lineView: View) {
    val lineViewRef = WeakReference(lineView)
    val scrollLineRef: WeakReference<View> get() = lineViewRef

    var state = -1
    /** Where the sweep ends, and the page's content bottom it is measured from; needsReset asks for it again. */
    var lineY = 0f
    var bottomY = 0f
    var needsReset = false

    /** The length of a whole sweep, in ms. */
    var duration = 0L
    var durationMillis: Long
        get() = duration
        set(value) {
            duration = value
        }
    val currentOffset: Long get() = duration

    var animator: ValueAnimator? = null
    var listener: ReaderEventListener2? = null
    /** Set while a sweep is cancelled to be started again (a new speed), so its end turns no page. */
    var paused = false

    /** The line's offset down the page now, and where it stood when the guide was shown. */
    var startFraction = 0f
    var elapsedFraction = 0f
    var guideShown = false

    val isPlaying: Boolean get() = state == 1
    fun isRunning(): Boolean = state == 1
    fun isAutoReading(): Boolean = state == 1

    /** A sweep from [fraction] of the way down to [lineY], lasting [duration] ms. */
    fun createAnimator(duration: Long, fraction: Float): ValueAnimator {
        paused = false
        state = 1
        val animator = ValueAnimator.ofFloat(fraction, 1f)
        animator.duration = Math.max(duration, 0L)
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener {
            startFraction = (it.animatedValue as Float) * lineY
            lineViewRef.get()?.translationY = startFraction
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            var cancelled = false

            override fun onAnimationCancel(animation: Animator) {
                cancelled = true
            }

            override fun onAnimationEnd(animation: Animator) {
                if (!cancelled && !paused && state == 1) {
                    (listener as? ReaderEventListener)?.fragment?.binding?.readerPageView?.nextPage()
                }
            }
        })
        return animator
    }

    fun pause() {
        if (state == 1) {
            animator?.pause()
            state = 2
        }
    }

    fun resume() {
        if (state == 2) {
            animator?.resume()
            state = 1
        }
    }

    /** Ends the sweep under way, leaving the line where it is. */
    fun stop() {
        animator?.cancel()
        animator = null
    }

    /** Ends auto reading: the sweep stops and the line goes back to the top. */
    fun cancel() {
        stop()
        state = -1
        startFraction = 0f
        lineViewRef.get()?.translationY = 0f
    }
}
