package com.alvozo.app.ui.discover

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import app.model.DiscoverChannel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.hotbuku.hotbuku.R

/**
 * Names each discover tab after its channel (the pager beside the tab strip holds them) and lets
 * the tab stretch to its title's width.
 */
class StretchTabStyler(val context: Context) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val pager = (tab.parent?.parent as View?)?.findViewById<ViewPager2>(R.id.main_type_pager)
        val channel = (pager?.adapter as TabPagerAdapter?)?.data?.getOrNull(position) as DiscoverChannel?
        tab.text = channel?.name
        tab.view.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT
        )
    }
}
