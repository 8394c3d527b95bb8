/*
 * Binds each ReadingPrefer row to its name and to a selected or unselected icon.
 */
package com.alvozo.app.ui.reading_preference

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hotbuku.hotbuku.R
import prefs.ReadingPrefer

class ReadingPrefersAdapter : BaseQuickAdapter<ReadingPrefer, BaseViewHolder>(R.layout.item_reading_prefer_layout){
    override fun convert(helper: BaseViewHolder, item: ReadingPrefer) {
        // Taps on the icon go to the adapter's child-click listener; preferred == 1 shows the
        // selected icon, and any other value shows the unselected one.
        helper.addOnClickListener(R.id.iv_preferred)
            .setImageResource(R.id.iv_preferred,
                if (item.preferred == 1) R.drawable.ic_reading_preferred_selected else R.drawable.ic_reading_preferred_unselected)
            .setText(R.id.tv_class_name, item.name)
    }
}
