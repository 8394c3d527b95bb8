package app.keyboard

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

/**
 * Keeps a screen's content above the soft keyboard: its layout ends at the bottom of the window's
 * visible frame, re-laid out only when that bottom moves (lastBottom).
 */
class KeyboardLayoutHelper(val contentView: View?) {
    val rootView: View? get() = contentView?.rootView
    val layoutParams: ViewGroup.LayoutParams? get() = contentView?.layoutParams
    val visibleFrame = Rect()
    var lastBottom = 0
}
