package com.alvozo.app.ui.ranking

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.elritix.domain.model.RankingTab

/**
 * The ranking screen's pages: one RankingFragment2 per ranking group of [tabs], which reads its
 * group from the "rank_group_id" argument.
 */
class RankingPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    var tabs: List<RankingTab> = emptyList()

    override fun getItemCount(): Int = tabs.size

    override fun createFragment(position: Int): Fragment =
        RankingFragment2().apply { arguments = bundleOf("rank_group_id" to tabs[position].rankGroupId) }
}
