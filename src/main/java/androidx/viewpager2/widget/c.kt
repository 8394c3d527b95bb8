package androidx.viewpager2.widget

import android.view.View

/**
 * ViewPager2's CompositePageTransformer under its short name: the transformers added to [a]
 * each transform the page, in order.
 */
class c : ViewPager2.PageTransformer {
    private val composite = CompositePageTransformer()
    val a = Transformers()

    inner class Transformers {
        fun add(transformer: ViewPager2.PageTransformer) = composite.addTransformer(transformer)
    }

    override fun transformPage(page: View, position: Float) = composite.transformPage(page, position)
}
