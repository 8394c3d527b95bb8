package touch

import android.text.Layout
import android.text.style.ClickableSpan
import android.widget.TextView
import app.ui.span.TouchableSpan

/**
 * The touch state of the links in [view]'s text: the layout and offsets of the last touch and
 * the link pressed by it, which a touch listener clicks on release.
 */
class TextLinkTouchHandler(@JvmField val view: TextView) {
    @JvmField
    var layout: Layout? = null

    @JvmField
    var offsetX: Int = 0

    @JvmField
    var offsetY: Int = 0

    @JvmField
    var pressedSpan: ClickableSpan? = null

    /** Lets go of the pressed link, if any, and redraws the text. */
    fun reset() {
        (pressedSpan as? TouchableSpan)?.pressed = false
        pressedSpan = null
        view.invalidate()
    }
}
