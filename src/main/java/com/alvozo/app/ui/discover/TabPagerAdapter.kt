/*
 * Supplies ViewPager2 pages in one of two modes, fixed by the constructor that is used. Mode 0
 * shows a home page followed by channel pages taken from data. Mode 1 shows a mission page and an
 * exchange page for one book. getItemCount and createFragment both branch on mode, so in mode 0
 * data must be set before the pager asks for pages.
 */
package com.alvozo.app.ui.discover

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.channel.HomeFragment as ChannelHomeFragment
import app.model.DiscoverChannel
import com.alvozo.app.ui.home.HomeFragment
import com.alvozo.app.ui.rewards.MissionFragment
import com.alvozo.app.ui.rewards.RewardsFragment
import com.alvozo.app.ui.rewards.exchange.ExchangeFragment

class TabPagerAdapter : FragmentStateAdapter {
    val mode: Int
    // Channel list (mode 0, assigned by the caller)
    var data: List<*> = emptyList<Any>()
    // Book id (mode 1)
    private var bookId: String? = null

    constructor(fm: FragmentManager, lifecycle: Lifecycle) : super(
        fm, lifecycle
    ) {
        mode = 0
    }

    /**
     * Uses the rewards fragment's own child fragment manager and lifecycle, so these pages live
     * and are restored with that fragment.
     */
    constructor(root: RewardsFragment, bookId: String) : super(root.childFragmentManager, root.lifecycle) {
        mode = 1
        this.bookId = bookId
    }

    override fun getItemCount(): Int =
        when (mode) {
            // The channel list the caller set, empty until then.
            0 -> data.size
            1 -> 2
            else -> 2
        }

    override fun createFragment(position: Int): Fragment =
        when (mode) {
            0 -> { //discover
                // Page 0 is always the home page, so data[0] counts toward the size but is never
                // read. Entries from index 1 on must be DiscoverChannel, or the cast throws.
                if (position == 0) HomeFragment()
                else {
                    val channel = data[position] as DiscoverChannel
                    val channelId = channel.channelId
                    val channelName = channel.name
                    ChannelHomeFragment()
                        .apply {
                            arguments = bundleOf("channel_id" to channelId, "channel_name" to channelName)
                        }
                }
            }
            else -> { // rewards with bookId
                // Position 1 is the exchange page and every other position is the mission page.
                // Only the mission page receives the book id, through its arguments.
                if (position == 1) ExchangeFragment()
                else {
                    MissionFragment()
                        .apply {
                            arguments = bundleOf("book_id" to bookId)
                        }
                }
            }
        }
}
