/*
 * Holds the icon and title views of one menu row. When the row is tapped, it reports the Bundle
 * last bound to it through onClick.
 */
package com.alvozo.app.ui.web

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import sg.bigo.ads.R

class MenuItemViewHolder(itemview: View, val onClick: (Bundle) -> Unit) : RecyclerView.ViewHolder(itemview) {
    val iconView: ImageView = itemview.findViewById(R.id.icon)
    val titleView: TextView = itemview.findViewById(R.id.title)

    /**
     * onBindViewHolder sets this on every bind. The listener reads it at click time.
     */
    var item: Bundle? = null

    init {
        itemview.setOnClickListener {
            onClick(item!!)
        }
    }
}
