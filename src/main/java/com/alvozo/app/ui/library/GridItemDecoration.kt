/*
 * Gives every cell of a GridLayoutManager grid the same total horizontal inset, so the outer edges
 * and the gaps between columns all equal 19dp, plus a 12dp bottom gap. The column comes from the
 * adapter position modulo spanCount, which assumes every item takes a single span. Other layout
 * managers get no offsets.
 */
package com.alvozo.app.ui.library

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.sensor.ContinuationUtils

class GridItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // super leaves outRect at zero, so any path that skips the grid branch adds no spacing.
        super.getItemOffsets(outRect, view, parent, state)
        parent.layoutManager?.let {
            if (it is GridLayoutManager) {
                val spanCount = it.spanCount
                val index = parent.getChildAdapterPosition(view) % spanCount
                val leftRight = ContinuationUtils.dpToPx(19f)
                val edge = ContinuationUtils.dpToPx(19f)
                val bottom = ContinuationUtils.dpToPx(12f)

                // 一行的总水平间距（列间距加两侧边距），平均分给每一列
                val totalSpacing = edge * 2 + leftRight * (spanCount - 1)

                // With spanCount 3 and 19dp for both edge and gap, the total is 76, or about 25.33
                // per column. Column 0 gets left 19 and right 6.33, column 1 gets 12.67 and 12.67,
                // and column 2 gets 6.33 and 19. Adjacent cells therefore meet at 6.33 + 12.67 =
                // 19, and every cell shrinks by the same amount.
                outRect.left = (edge + index * (leftRight - totalSpacing / spanCount)).toInt()
                outRect.right = ((index + 1) * totalSpacing / spanCount - index * leftRight - edge).toInt()

                outRect.bottom = bottom.toInt()
            }
        }
    }
}
