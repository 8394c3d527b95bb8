package com.alvozo.app.ui.library

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import java.util.Collections

/**
 * Lets the shelf (or an open folder) be put in the user's own order in edit mode: an item is
 * dragged in any direction and the adapter's list follows it. Nothing is swiped away.
 */
class LibraryTouchCallback(
    private val adapter: BaseQuickAdapter<*, *>,
    private val fragment: LibraryFragment
) : ItemTouchHelper.Callback() {
    /** The open folder whose books this callback orders ("" for the shelf itself). */
    var folderName: String = ""

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val drag = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        return makeMovementFlags(drag, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        val data = adapter.data
        if (from !in data.indices || to !in data.indices) return false
        if (from < to) Collections.rotate(data.subList(from, to + 1), -1) else Collections.rotate(data.subList(to, from + 1), 1)
        adapter.notifyItemMoved(from, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
}
