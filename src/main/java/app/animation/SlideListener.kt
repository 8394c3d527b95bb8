package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Shows or hides the page that a [SlideAnimationFragment] slides: kinds 0 and 1 (slide in from the
 * left or right) make the view visible when the slide starts; kinds 2 and 3 (slide out to the left
 * or right) hide it (GONE) when the slide ends, since it only fades part way. Nothing is touched
 * once the fragment's view binding has been released.
 */
class SlideListener(
    private val fragment: SlideAnimationFragment<*>,
    private val view: View,
    private val kind: Int,
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        if (kind <= 1 && !fragment.isBindingReleased()) {
            view.visibility = View.VISIBLE
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        if (kind >= 2 && !fragment.isBindingReleased()) {
            view.visibility = View.GONE
        }
    }
}
