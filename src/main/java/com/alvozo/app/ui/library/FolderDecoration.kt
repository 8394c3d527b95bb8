package com.alvozo.app.ui.library

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.sensor.ContinuationUtils

/**
 * Spacing of an opened folder's book grid: 12dp between columns, 16dp on the outer edges and
 * under each row, shared out so every column is as wide as the others.
 */
class FolderDecoration : RecyclerView.ItemDecoration() {
    /** Folder names whose books the shelf's long press leaves without an info dialog (none unless added). */
    val value: MutableSet<String> = HashSet()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val manager = parent.layoutManager as? GridLayoutManager ?: return
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = manager.spanCount
        val column = position % spanCount
        val gap = ContinuationUtils.dpToPx(12f)
        val edge = ContinuationUtils.dpToPx(16f)
        val total = edge * 2 + gap * (spanCount - 1)
        outRect.left = (edge + column * (gap - total / spanCount)).toInt()
        outRect.right = ((column + 1) * total / spanCount - column * gap - edge).toInt()
        outRect.bottom = edge.toInt()
    }
}
