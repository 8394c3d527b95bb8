package animator

import android.view.View

/**
 * Moves reader pages while one is dragged or turned: the top page follows the drag across the
 * page's width and the bottom one stays where it lies. This one slides pages sideways.
 */
open class PageAnimator {

    /** How far past its resting place a page may be pulled back. */
    open fun getOverscroll(): Float = 0f

    open fun animate(bottom: View?, top: View?, offsetX: Int, offsetY: Int, width: Int, height: Int) {
        bottom?.translationX = 0f
        top?.translationX = offsetX.toFloat()
    }
}
