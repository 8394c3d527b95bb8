/*
 * Supplies chapter rows to an AdapterView and reuses inflated rows through an IndexItemHolder kept
 * in each view's tag. Fields changed by the index handler drive every row: highlightedIds sets
 * title color, and unlockedIds with subscribed choose the lock icons. Callers must call
 * notifyDataSetChanged after changing them.
 */
package com.alvozo.app.ui.bookdetail.index

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.core.content.ContextCompat
import com.hotbuku.hotbuku.R
import app.model.Chapter

class CatalogAdapter(
    val context: Context,
    val items: ArrayList<Chapter>
) : BaseAdapter() {

    val unlockedIds = mutableSetOf<Int>()
    val highlightedIds = mutableSetOf<String>()
    var subscribed = false

    override fun getCount() = items.size
    override fun getItem(position: Int): Chapter = items[position]
    override fun getItemId(position: Int) = items[position].id.toLong()
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var holderView = convertView
        // A recycled row already carries its holder, so view lookups happen only on a new
        // inflation.
        if (holderView == null) {
            holderView = LayoutInflater.from(context).inflate(R.layout.item_book_index, parent, false)
            holderView.tag = IndexItemHolder(holderView)
        }
        val item = items[position]
        val holder = holderView!!.tag as IndexItemHolder
        val nameView = holder.nameView
        val lockIcon = holder.lockIcon
        val unlockIcon = holder.unlockIcon
        val name = item.title
        val id = item.id
        nameView.text = name
        nameView.setTextColor(if (highlightedIds.contains(id.toString()))
            ContextCompat.getColor(context, R.color.color_22162E)
        else
            ContextCompat.getColor(context, R.color.color_A3A1A6))
        // A vip 1 chapter without a subscription shows the unlock icon if its id is in
        // unlockedIds, and the lock icon otherwise. A subscription shows unlock on every row.
        // Otherwise both icons are hidden. Each branch sets both visibilities, so a recycled row
        // keeps no stale icon.
        if (item.vip == 1 && !subscribed) {
            if (unlockedIds.contains(id)) {
                unlockIcon.visibility = View.VISIBLE
                lockIcon.visibility = View.GONE
            } else {
                unlockIcon.visibility = View.GONE
                lockIcon.visibility = View.VISIBLE
            }
        } else if (subscribed) {
            unlockIcon.visibility = View.VISIBLE
            lockIcon.visibility = View.GONE
        } else {
            unlockIcon.visibility = View.GONE
            lockIcon.visibility = View.GONE
        }
        return holderView
    }
}
