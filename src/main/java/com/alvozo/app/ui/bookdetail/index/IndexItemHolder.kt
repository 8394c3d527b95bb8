/*
 * Caches the title and the two vip icons of one item_book_index row, so CatalogAdapter finds them
 * once per inflation.
 */
package com.alvozo.app.ui.bookdetail.index

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.hotbuku.hotbuku.R

class IndexItemHolder(view: View) {
    val nameView: TextView = view.findViewById(R.id.item_index_name)
    val lockIcon: AppCompatImageView = view.findViewById(R.id.item_vip_lock)
    val unlockIcon: AppCompatImageView = view.findViewById(R.id.item_vip_unlock)
}
