/*
 * Binds reward items into list rows and marks one row as selected. The row at position 0 reads as
 * free, and every other row shows its value followed by its coin name. The row whose position
 * equals selectedPosition shows its selected mark and has its price enabled. Each row's view
 * passes its click to the adapter's child-click listener and carries its item as the view tag.
 */
package com.alvozo.app.ui.gift

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hotbuku.hotbuku.R
import app.model.RewardItem

class RewardListAdapter() :
    BaseQuickAdapter<RewardItem, BaseViewHolder>(R.layout.item_reward) {

    /**
     * This is read only in convert, so after changing it the caller must rebind the affected rows
     * before the highlight moves.
     */
    var selectedPosition = 0

    /** The selected item under the name the gift dialog's click handler sets it by. */
    var selectedIndex: Int
        get() = selectedPosition
        set(value) { selectedPosition = value }

    override fun convert(holder: BaseViewHolder, item: RewardItem) {
        val position = holder.bindingAdapterPosition
        // The first row is labelled free whatever the item's value is.
        if (position == 0) {
            holder.setText(
                R.id.item_reward_coin,
                this.mContext.resources.getString(R.string.free)
            )
        } else {
            val priceStr = "${item.value}${item.coinName}"
            holder.setText(R.id.item_reward_coin, priceStr)
        }
        holder
            .setVisible(
                R.id.item_reward_selected,
                selectedPosition == position
            )
            .setEnabled(R.id.item_reward_coin, selectedPosition == position)
            .addOnClickListener(R.id.item_reward_view)
            .setTag(R.id.item_reward_view, item)
            .setImageResource(R.id.item_reward_image, item.img)
    }
}
