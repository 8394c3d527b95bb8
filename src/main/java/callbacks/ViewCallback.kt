package callbacks

import android.graphics.Typeface
import android.view.View

/** A view command (answering whether it ran) and the font step of a text view's typeface load. */
interface ViewCallback {
    fun perform(view: View): Boolean

    fun applyTypeface(typeface: Typeface)
}
