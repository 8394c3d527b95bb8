package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import spacing.ItemSpacing

/**
 * Spaces a list's items as [spacing] says, in dp: its left, top, right and bottom edges go around
 * the list's outer items, horizontalSpacing between neighbours across and verticalSpacing between
 * rows down. A horizontal list is one row; a grid has as many columns as spans.
 */
class SpacingItemDecoration(private val spacing: ItemSpacing) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val density = parent.resources.displayMetrics.density
        fun px(dp: Int) = (dp * density + 0.5f).toInt()
        val count = state.itemCount
        val layoutManager = parent.layoutManager
        if (layoutManager is LinearLayoutManager && layoutManager !is GridLayoutManager &&
            layoutManager.orientation == RecyclerView.HORIZONTAL
        ) {
            outRect.left = px(if (position == 0) spacing.left else spacing.horizontalSpacing)
            outRect.right = px(if (position == count - 1) spacing.right else 0)
            outRect.top = px(spacing.top)
            outRect.bottom = px(spacing.bottom)
            return
        }
        val spans = (layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val column = position % spans
        val row = position / spans
        val lastRow = (count - 1) / spans
        outRect.left = px(if (column == 0) spacing.left else spacing.horizontalSpacing)
        outRect.right = px(if (column == spans - 1) spacing.right else 0)
        outRect.top = px(if (row == 0) spacing.top else spacing.verticalSpacing)
        outRect.bottom = px(if (row == lastRow) spacing.bottom else 0)
    }
}
