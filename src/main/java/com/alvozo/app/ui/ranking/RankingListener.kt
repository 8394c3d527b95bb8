/*
 * Handles tab clicks and pull-to-refresh, both ending in a first-page reload through loadData, or,
 * for a refresh with no tabs yet, a tab reload.
 */
package com.alvozo.app.ui.ranking

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter

class RankingListener(private val fragment: RankingFragment2): BaseQuickAdapter.OnItemClickListener,
    SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        fragment.binding!!.rankingRefresh.isRefreshing = true

        if (fragment.tabAdapter.data.isEmpty()) {
            fragment.rankingViewModel.loadRanking()
            return
        }
        fragment.loadData(page = 1)
    }


    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int)  {

        if (fragment.tabAdapter.data.isEmpty()) return

        fragment.apply {

            tabAdapter.data
            // Tapping the already selected tab reloads nothing.
            if (tabAdapter.selectedPosition != position) {
                tabAdapter.selectedPosition = position
                tabAdapter.notifyDataSetChanged()
                loadData(page = 1)
            }

            // Only tabs past index 2 emit the scroll event.
            if (position > 2) {
                mainViewModel.tabScrollEvents.onNext(true)
            }

            val manager = binding!!.tabList.layoutManager as LinearLayoutManager
            val firstPosition = manager.findFirstVisibleItemPosition()
            val lastPosition = manager.findLastVisibleItemPosition()
            // getChildAt indexes visible children only, hence the offsets from the visible
            // positions; the list then scrolls by half the difference of the two tops.
            val firstTop = binding!!.tabList.getChildAt(position - firstPosition).top
            val lastTop = binding!!.tabList.getChildAt(lastPosition - position).top
            binding!!.tabList.scrollBy(0, (firstTop-lastTop)/2)
        }

    }
}
