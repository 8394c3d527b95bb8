/*
 * Slides a ConstraintLayout sideways by 30% of the fragment root's width while fading it, in four
 * directions, for fragments built on BaseFragment. Each slide method builds a 400 ms
 * ObjectAnimator over translationX and alpha, stores it in its own field, attaches a SlideListener
 * given a direction code from 0 to 3, and starts it. onDestroyView cancels any stored animator
 * that is still running, so no animation keeps driving views after the view hierarchy is torn
 * down.
 */
package app.animation

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.alvozo.app.BaseFragment

abstract class SlideAnimationFragment<VB : ViewBinding> : BaseFragment<VB>() {
    /**
     * Computed once, on first access: a root width of 1000 px gives 300f. Because lazy keeps that
     * first value, reading it before layout (width 0) fixes the offset at 0 for every later slide.
     */
    val slideOffset by lazy { (binding.root.width * 0.3).toFloat() }

    /**
     * Each field holds only the latest animator for its direction, so starting a second slide the
     * same way overwrites the reference and onDestroyView can cancel only that newest one.
     */
    var leftInAnimator: ObjectAnimator? = null
    var rightInAnimator: ObjectAnimator? = null
    var leftOutAnimator: ObjectAnimator? = null
    var rightOutAnimator: ObjectAnimator? = null

    /**
     * Starts slideOffset to the left and comes to rest at 0, fading in from half to full opacity.
     */
    fun slideInFromLeft(view: ConstraintLayout) {
        leftInAnimator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.TRANSLATION_X, -slideOffset, 0f),
            PropertyValuesHolder.ofFloat(View.ALPHA, 0.5f, 1f)
        ).apply {
            duration = 400
            // Direction codes passed to SlideListener are 0 for left-in, 1 for right-in, 2 for
            // left-out and 3 for right-out.
            addListener(SlideListener(this@SlideAnimationFragment, view, 0))
            start()
        }
    }

    fun slideInFromRight(view: ConstraintLayout) {
        rightInAnimator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.TRANSLATION_X, slideOffset, 0f),
            PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 1f)
        ).apply {
            duration = 400
            addListener(SlideListener(this@SlideAnimationFragment, view, 1))
            start()
        }
    }

    fun slideOutToLeft(view: ConstraintLayout) {
        leftOutAnimator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0f, -slideOffset),
            PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0.2f)
        ).apply {
            duration = 400
            addListener(SlideListener(this@SlideAnimationFragment, view, 2))
            start()
        }
    }

    fun slideOutToRight(view: ConstraintLayout) {
        rightOutAnimator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0f, slideOffset),
            PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0.4f)
        ).apply {
            duration = 400
            addListener(SlideListener(this@SlideAnimationFragment, view, 3))
            start()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only running animators are cancelled; finished or never-started ones are skipped.
        leftInAnimator?.takeIf { it.isRunning }?.cancel()
        rightInAnimator?.takeIf { it.isRunning }?.cancel()
        rightOutAnimator?.takeIf { it.isRunning }?.cancel()
        leftOutAnimator?.takeIf { it.isRunning }?.cancel()
    }
}
