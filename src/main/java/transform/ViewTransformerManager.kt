package transform

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * Views whose text comes from resources, re-read when the configuration (the language) changes:
 * the inflater's factory hands each view it makes to the transformer registered for its tag name,
 * and transformChildren has every transformer apply the new resources to a view tree.
 */
class ViewTransformerManager(val kind: Int) {

    /** One view kind's transformer: it records what a view was inflated with and re-applies it. */
    interface Transformer {
        fun onViewCreated(view: View, attrs: AttributeSet)
        fun transform(view: View, context: Context)
    }

    private val transformers = LinkedHashMap<String, Transformer>()

    fun registerTransformer(name: String, transformer: Transformer) {
        transformers[name] = transformer
    }

    fun onViewCreated(name: String, view: View, attrs: AttributeSet) {
        transformers[name]?.onViewCreated(view, attrs)
    }

    fun transformChildren(context: Context, view: View) {
        transformers.values.distinct().forEach { it.transform(view, context) }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) transformChildren(context, view.getChildAt(i))
        }
    }
}
