package animator

import android.view.View

/** Turns reader pages up and down instead of sideways. */
class VerticalPageAnimator : PageAnimator() {

    override fun animate(bottom: View?, top: View?, offsetX: Int, offsetY: Int, width: Int, height: Int) {
        bottom?.translationY = 0f
        top?.translationY = offsetY.toFloat()
    }
}
