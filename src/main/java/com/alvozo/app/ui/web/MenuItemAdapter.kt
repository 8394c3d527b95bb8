/*
 * Binds a list of Bundles to menu rows. Each row loads the "icon" string with Glide and shows the
 * "title" string. Taps go to onClick through MenuItemViewHolder.
 */
package com.alvozo.app.ui.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.hotbuku.hotbuku.R

class MenuItemAdapter(val onClick: (Bundle) -> Unit) : RecyclerView.Adapter<MenuItemViewHolder>() {
    /**
     * The owner fills this list and replaces it wholesale.
     */
    val items = arrayListOf<Bundle>()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MenuItemViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.external_web_menu_item, parent, false)
        , onClick
    )

    override fun onBindViewHolder(holder: MenuItemViewHolder, position: Int) = holder.run {
        val item = items[position]
        // Stored on the holder so its click listener reports the item that is currently bound,
        // even after the row is recycled.
        this.item = item

        Glide.with(iconView).load(item.getString("icon")).into(iconView)
        titleView.text = item.getString("title")
    }
}
