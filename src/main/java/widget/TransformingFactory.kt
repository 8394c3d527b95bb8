/*
 * Makes each view AppCompat's way under an AppCompatActivity, else from android.widget, and
 * reports it to the manager for its transformer. Null leaves the view to the inflater, and the
 * manager never hears of it.
 */
package widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import transform.ViewTransformerManager

/**
 * The inflater's factory: views are made as AppCompat makes them (or by the inflater), then handed
 * to the manager's transformer for their tag name.
 */
class TransformingFactory(private val manager: ViewTransformerManager) : LayoutInflater.Factory2 {

    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        val view = (context as? AppCompatActivity)?.delegate?.createView(parent, name, context, attrs)
            ?: createPlatformView(name, context, attrs)
            ?: return null
        manager.onViewCreated(name, view, attrs)
        return view
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? =
        onCreateView(null, name, context, attrs)

    private fun createPlatformView(name: String, context: Context, attrs: AttributeSet): View? {
        // A dotted name is a full class name, left to the inflater.
        if (name.contains('.')) return null
        return try {
            // E.g. "TextView" loads android.widget.TextView; "View" lives elsewhere, is not found,
            // and gives null.
            LayoutInflater.from(context).cloneInContext(context).createView(name, "android.widget.", attrs)
        } catch (e: ClassNotFoundException) {
            null
        }
    }
}
