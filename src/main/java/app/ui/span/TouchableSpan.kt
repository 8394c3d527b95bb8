package app.ui.span

import android.text.TextPaint
import android.text.style.ClickableSpan

/**
 * A link in a text that shows when it is pressed: [normalColor] as it stands, [pressedColor]
 * while [pressed] (set by the text's touch handler), underlined when [underline] is true.
 */
abstract class TouchableSpan(
    private val normalColor: Int,
    private val pressedColor: Int,
    private val underline: Boolean,
) : ClickableSpan() {
    var pressed: Boolean = false

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = if (pressed) pressedColor else normalColor
        ds.isUnderlineText = underline
    }
}
