package app.framework.common.ui.reader_group.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/**
 * The scroll view of the description dialog (desc_view_all_dialog): it follows its content's
 * height up to [maxHeight] pixels, then scrolls. A negative [maxHeight] sets no bound.
 */
class MaxScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    NestedScrollView(context, attrs) {
    var maxHeight: Int = (context.resources.displayMetrics.heightPixels * 0.6f).toInt()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var spec = heightMeasureSpec
        if (maxHeight >= 0) {
            spec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        }
        super.onMeasure(widthMeasureSpec, spec)
    }
}
