package com.alvozo.app.ui.main

import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.alvozo.app.ui.discover.DiscoverFragment
import com.alvozo.app.ui.library.LibraryFragment
import com.alvozo.app.ui.mine.MineFragment
import com.alvozo.app.ui.rewards.RewardsFragment
import com.hotbuku.hotbuku.R

/**
 * Shows the tab that the bottom bar's item names in the main screen's container. A tab once made
 * is kept: the others are hidden, so each keeps its state.
 */
fun selectNavItem(fragment: MainFragment, item: MenuItem) {
    val fm = fragment.childFragmentManager
    if (fm.isStateSaved) return
    val tag = "main_tab_" + fragment.resources.getResourceEntryName(item.itemId)
    val transaction = fm.beginTransaction()
    fm.fragments.filter { it.tag?.startsWith("main_tab_") == true && it.tag != tag }.forEach { transaction.hide(it) }
    val shown = fm.findFragmentByTag(tag)
    if (shown != null) {
        transaction.show(shown)
    } else {
        transaction.add(R.id.main_home_container, tabFragment(item.itemId), tag)
    }
    transaction.commitNow()
}

private fun tabFragment(itemId: Int): Fragment = when (itemId) {
    R.id.main_bottom_nav_library -> LibraryFragment()
    R.id.main_bottom_nav_reward -> RewardsFragment()
    R.id.main_bottom_nav_mine -> MineFragment()
    else -> DiscoverFragment()
}
