/*
 * Applies the ranking-tab load result to the screen. Loading, empty and error states drive
 * mStateHelper. On success it looks for the tab whose rankGroupId equals the fragment's own, fills
 * the tab adapter, passes the tab to mainViewModel.getTabIndex and starts loading page 1 of books.
 * An error fills the whole page only while the list controller has no items.
 */
package com.alvozo.app.ui.ranking

import com.elritix.domain.model.RankingTab
import resource.Empty
import app.net.mime.ErrorState
import app.net.mime.LoadResult
import resource.Loading
import resource.Success
import app.common.util.AppUtils

fun RankingFragment2.setTabData(res: LoadResult<List<RankingTab>>) {
    val tag = javaClass.simpleName
    when (res.state) {
        Loading -> {
            mStateHelper.showLoading()
        }
        Empty -> {
            mStateHelper.showEmpty()
        }
        Success -> {
            // If data is null or no tab matches rankGroupId, nothing changes, and mStateHelper
            // keeps whatever state it last showed.
            res.data?.let { tabList ->
                tabList.firstOrNull { tab ->
                    tab.rankGroupId == rankGroupId
                }?.apply {
                    tabAdapter.setNewData(rankingSelectList)
                    mainViewModel.getTabIndex(tag, this)
                    mStateHelper.showContent()
                    //根据分类信息，加载榜单数据
                    loadData(1)
                }
            }
        }
        is ErrorState -> {
            // The pull-to-refresh spinner is stopped on error whether or not a page error is then
            // shown.
            binding.rankingRefresh.isRefreshing = false
            AppUtils.getErrorHint(
                requireContext(),
                res.state.code,
                res.state.message
            ).apply {
                //第一次加载错误提示显示，后面错误弹toast提示
                if (mController.adapter.itemCount == 0) {
                    mStateHelper.setErrorMessage(this)
                    mStateHelper.showError()
                } else {
                    com.bumptech.glide.c.O(requireContext(), this)
                }
            }
        }
    }
}
