package elritix.io.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * A menu entry: an icon (the text's top or start compound drawable) with its label, the two
 * centred together in the view, a small gap between them.
 */
class IconTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        gravity = Gravity.CENTER
        if (compoundDrawablePadding == 0) {
            compoundDrawablePadding = (4 * resources.displayMetrics.density).toInt()
        }
    }
}
