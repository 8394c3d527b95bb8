/*
 * Records the string resource ids behind each new view's android:text and android:hint as the
 * inflater's factory reports it, and sets both again from the given context when the manager walks
 * a tree; weak keys let dropped views go.
 */
package widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import java.util.WeakHashMap
import transform.ViewTransformerManager

/** Re-reads a text view's text and hint from the string resources it was inflated with. */
class TextViewTransformer : ViewTransformerManager.Transformer {
    private val texts = WeakHashMap<View, Int>()
    private val hints = WeakHashMap<View, Int>()

    override fun onViewCreated(view: View, attrs: AttributeSet) {
        // Literal text, or no such attribute, gives 0 and is not recorded.
        val text = attrs.getAttributeResourceValue(ANDROID, "text", 0)
        val hint = attrs.getAttributeResourceValue(ANDROID, "hint", 0)
        if (text != 0) texts[view] = text
        if (hint != 0) hints[view] = hint
    }

    override fun transform(view: View, context: Context) {
        if (view !is TextView) return
        texts[view]?.let { view.text = context.getString(it) }
        hints[view]?.let { view.hint = context.getString(it) }
    }

    companion object {
        const val ANDROID = "http://schemas.android.com/apk/res/android"
    }
}
