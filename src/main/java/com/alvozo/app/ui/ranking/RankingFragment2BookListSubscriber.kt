/*
 * Applies one paged book-list load result to the ranking screen, choosing what to do by the load
 * state and by whether the view model is on page 1. Page-1 data goes to the controller under the
 * selected tab's rank id, scrolls the list to the top and shows content. Later pages hand data to
 * the same controller and update its load-more footer. The load-more listener is cleared on entry
 * and told there is no more data on a null later page, on NoMore and on any error.
 */
package com.alvozo.app.ui.ranking

import resource.Empty
import app.net.mime.ErrorState
import app.net.mime.LoadResult
import resource.Loading
import resource.NoMore
import resource.Success
import app.common.util.AppUtils

fun RankingFragment2.setBookListData(res: LoadResult<List<FeedItemMerged>>) {
    // Cleared before the state check, so every outcome, errors included, ends the running
    // load-more request.
    loadMoreListener.setIsLoadMore(false)
    when (res.state) {
        Success -> {
            binding.rankingRefresh.isRefreshing = false
            // Any page other than 1 is a load-more page, where a null payload is treated as the
            // end of the list.
            if (viewModel.page != 1) {
                if (res.data != null) {
                    mController.resetLoadMoreState()
                    mController.setData(tabAdapter.selectedItem.rankId, res.data)
                } else {
                    loadMoreListener.setHasMoreData(false)
                }
            } else {
                res.data?.let {
                    mController.resetLoadMoreState()
                    mController.showEmpty = false
                    mController.setData(tabAdapter.selectedItem.rankId, res.data)
                    // A page-1 result replaces what was shown, so the view returns to the top;
                    // with null data nothing here runs.
                    binding.rankingList.scrollToPosition(0)
                    mBookStateHelper.showContent()
                }
            }
        }
        Empty -> {
            loadingDialog.value.dismiss()
            binding.rankingRefresh.isRefreshing = false
            mController.resetLoadMoreState()
            // Empty is drawn by the controller's own empty view with an empty list, while the
            // state helper still shows content.
            mController.showEmpty = true
            mController.setData(tabAdapter.selectedItem.rankId, emptyList<FeedItemMerged>())
            mBookStateHelper.showContent()
        }
        NoMore -> {
            loadingDialog.value.dismiss()
            mController.showLoadMoreEnded()
            loadMoreListener.setHasMoreData(false)
        }
        Loading -> {
            //下拉刷新进行中时，不重复打开loading
            if (!binding.rankingRefresh.isRefreshing) {
                mBookStateHelper.showLoading()
            }
        }
        is ErrorState -> {
            loadingDialog.value.dismiss()
            binding.rankingRefresh.isRefreshing = false
            // A page-1 failure switches the whole screen to the error state, while later pages
            // only mark the footer as failed.
            if (viewModel.page == 1) {
                AppUtils.getErrorHint(
                    requireContext(),
                    res.state.code,
                    res.state.message
                ).apply {
                    //首屏加载错误弹toast，进入bottom状态的弹页面显示
                    com.bumptech.glide.c.O(requireContext(), this)
                    mBookStateHelper.showError()
                }
            } else {
                mController.showLoadMoreFailed()
            }
            // Any error also stops further load-more calls until a later result resets the footer.
            loadMoreListener.setHasMoreData(false)
        }
    }
}
