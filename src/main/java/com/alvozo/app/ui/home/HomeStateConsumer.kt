/*
 * Turns emissions from the home screen's streams into changes on HomeFragment. LoadResult states
 * switch mStateHelper between loading, empty, error and content, stop the pull-to-refresh
 * indicator, and feed rows to homeController. Whether the adapter already holds items decides
 * between a full-page error and a short hint, so a failed refresh keeps the rows already shown.
 * invoke returns Unit in every mode. Input of the wrong type for the mode throws
 * ClassCastException.
 */
package com.alvozo.app.ui.home

import android.view.View
import androidx.lifecycle.lifecycleScope
import functions.Callback2
import com.hotbuku.hotbuku.R
import com.alvozo.app.ui.main.MainViewModel
import com.elritix.domain.model.State
import app.ui.binding.HomeFragBinding
import app.common.util.AppUtils
import kotlinx.coroutines.launch
import app.model.UserBadge
import app.model.StoreRecommend
import app.feed.HomeFeedData
import app.searchmodel.SearchBook
import result.EmptyState
import app.net.mime.ErrorState
import app.net.mime.LoadResult
import result.LoadingState
import result.SuccessState

/**
 * Mode picks the stream handled: 0 home page, 1 load more, 3 scroll action, 4 rewards close, 5
 * error hint, others top tag books (mode 2, the badge, which nothing builds, is in
 * HomeStateConsumerInternals.kt, out of the build).
 */
class HomeStateConsumer(@JvmField val fragment: HomeFragment, @JvmField val mode: Int) : Callback2 {

    override fun invoke(it: Any?): Any {
        when(mode) {
            0 -> {
                val res = it as LoadResult<*>
                fragment.run {
                    // SuccessState, LoadingState and EmptyState are compared by equality.
                    // ErrorState is matched by type because each instance carries its own code and
                    // desc.
                    if (res.state == SuccessState) {
                        (binding as HomeFragBinding).homePageRefresh.isRefreshing = false
                        // A success with null data only stops the refresh indicator and leaves the
                        // screen as it was. An empty list shows the empty view.
                        if (res.data != null) {
                            if ((res.data as List<*>).isEmpty()) {
                                mStateHelper.showEmpty()
                            } else {
                                // The reveal runs in lifecycleScope, so it is cancelled if the
                                // lifecycle is destroyed before it completes. setHomePage runs
                                // right away without waiting for it.
                                lifecycleScope.launch { showContentAfterDelay() }
                                homeController.setHomePage(res.data as List<StoreRecommend>)
                            }
                        }
                    } else if (res.state == LoadingState) {
                        mStateHelper.showLoading()
                    } else if (res.state is ErrorState) {
                        (binding as HomeFragBinding).homePageRefresh.isRefreshing = false
                        val hint = AppUtils.getErrorHint(requireContext(), (res.state as ErrorState).code, (res.state as ErrorState).desc)
                        // For example, a first load that fails with an empty adapter shows the
                        // full error page with the hint. A refresh that fails while five rows are
                        // shown keeps those rows and passes the hint to com.bumptech.glide.c.O.
                        if (homeController.adapter.itemCount == 0) {
                            mStateHelper.setErrorMessage(hint)
                            mStateHelper.showError()
                        } else {
                            com.bumptech.glide.c.O(requireContext(), hint)
                        }
                    } else if (res.state == EmptyState) {
                        (binding as HomeFragBinding).homePageRefresh.isRefreshing = false
                        // An empty result after items were already shown keeps those items.
                        if (homeController.adapter.itemCount == 0) {
                            mStateHelper.showEmpty()
                        }
                    }
                }
            }
            1 -> {
                val res = it as LoadResult<*>
                fragment.run {
                    // This flag is cleared before the state is checked, so every outcome,
                    // including an error, allows the next load-more request.
                    loadMoreListener.setIsLoadMore(false)
                    if (res.state == SuccessState) {
                        if (res.data != null) {
                            val prefix = getString(R.string.you_may_also_like)
                            homeController.addMoreBooks(res.data as List<HomeFeedData>, prefix)
                        }
                    } else if (res.state == EmptyState) {
                        // Empty marks the end of the feed: hasMoreData becomes false and the
                        // footer switches to ended. An error only shows the failed footer and
                        // leaves hasMoreData unchanged.
                        loadMoreListener.setHasMoreData(false)
                        homeController.showLoadMoreEnded()
                    } else if (res.state is ErrorState) {
                        homeController.showLoadMoreFailed()
                    }
                }
            }
            3 -> {
                val action = it as Int?
                fragment.run {
                    // Only action 1 scrolls to the top. Null and any other value do nothing.
                    if (action == 1) {
                        (binding as HomeFragBinding).homePageList.scrollToPosition(0)
                    }
                }
            }
            // Each rewards-close click, wired in HomeLazyInitializer mode 1, hides
            // homePageRewards. GONE also frees the space it took in the layout.
            4 -> {
                it as Unit?
                fragment.run {
                    mainViewModel
                    (binding as HomeFragBinding).homePageRewards.visibility = View.GONE
                }
            }
            5 -> {
                val res = it as LoadResult<*>
                fragment.run {
                    // Only errors produce a hint here. Success, loading and empty results are
                    // ignored.
                    if (res.state is ErrorState) {
                        val hint = AppUtils.getErrorHint(requireContext(), (res.state as ErrorState).code, (res.state as ErrorState).desc)
                        com.bumptech.glide.c.O(requireContext(), hint)
                    }
                }
            }
            else -> {
                val res = it as LoadResult<*>
                fragment.run {
                    if (res.state == SuccessState) {
                        // The tag position is read from viewModel when the result arrives, not
                        // when the request was made.
                        homeController.refreshTopTagBooks(State.SUCCESS, viewModel.topTagPosition, res.data as List<SearchBook>)
                    } else if (res.state is ErrorState) {
                        // Error and loading pass an empty list. EmptyState has no branch and
                        // changes nothing.
                        homeController.refreshTopTagBooks(State.ERROR, viewModel.topTagPosition, ArrayList())
                    } else if (res.state == LoadingState) {
                        homeController.refreshTopTagBooks(State.LOADING, viewModel.topTagPosition, ArrayList())
                    }
                }
            }
        }
        return Unit
    }
}
