/*
 * Extends a RecyclerView scroll listener so that scrolling near the end starts loading the next
 * page for one of several screens, chosen by the integer kind with the host fragment cast to the
 * matching type. Most branches mark a load as in progress and show a load-more row on the
 * fragment's controller. They then either call a view-model or fragment method, or build an RxJava
 * Single chain whose Disposable is stored in the view model's CompositeDisposable. A fragment
 * whose type does not match its kind fails the cast with a ClassCastException.
 */
package com.alvozo.app.ui.comment.dialog

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.alvozo.app.ui.bookdetail.BookDetailMapper
import com.alvozo.app.ui.history.HistoryDispatcher
import com.alvozo.app.ui.home.HomeCallbacks
import com.alvozo.app.ui.home.HomeErrorMapper
import com.alvozo.app.ui.home.HomeFragment
import com.alvozo.app.ui.home.HomeResultHandler
import com.alvozo.app.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener
import com.alvozo.app.ui.message.NotificationFragment
import com.alvozo.app.ui.message.NotificationViewModelCallback
import com.alvozo.app.ui.ranking.RankingFragment
import com.alvozo.app.ui.ranking.RankingFragment2
import com.alvozo.app.ui.web.WebCallbackHandler
import com.elritix.data.MultiCallback
import common.ListSupplierWrapper
import app.dispatch2.SwitchingHandler
import org.spongycastle.i18n.a
import pagedlist.PagedListFragment
import paging.ReactivePagingHelper
import app.channel.recommend.ChannelRecommendFragment
import app.channel.recommend.MeasurementCallback
import app.channel.recommend.StreamForwarder
import app.search.ResultMapper
import app.search.SearchEventHandler
import com.elritix.data.FunctionAdapter
import app.search.SearchResultFragment
import app.media2.TagBookListFragment
import app.media2.TagListFunctionWrapper

class LoadMoreDispatcher(
    val fragment: Fragment,
    layoutManager: RecyclerView.LayoutManager,
    val kind: Int
) : LoadMoreRecyclerViewScrollListener(
    layoutManager
) {
    // kind selects which screen the load-more request is made for
    override fun fetchMoreData() {
        // Kinds 3 and 6, and any value not listed, reach the else branch, so the fragment passed
        // with them must be a PagedListFragment.
        when(kind){
            0->{
                fragment as CommentDetailDialog
                // The guard blocks a second request while one is pending and stops once the
                // listener reports no more pages. Setting the flag before fetching keeps repeated
                // scroll callbacks from starting duplicates.
                if (!fragment.controller.isLoadMore() && fragment.loadMoreListener.hasMoreToLoad()) {
                    fragment.loadMoreListener.setIsLoadMore(true)
                    fragment.controller.showLoadMore()
                    // The two comment dialogs differ only in the flag passed to loadComments: true
                    // here, false for kind 1.
                    fragment.viewModel.loadComments(true)
                }
            }
            1->{
                fragment as CommentListDialog
                if (!fragment.controller.isLoadMore() && fragment.loadMoreListener.hasMoreToLoad()) {
                    fragment.loadMoreListener.setIsLoadMore(true)
                    fragment.controller.showLoadMore()
                    fragment.viewModel.loadComments(false)
                }
            }
            2->{
                fragment as HomeFragment
                // Kind 2 checks the same two conditions as kinds 0 and 1, but reads them from
                // homeController state instead of the listener.
                if (fragment.homeController.isLoadingMore){
                    return
                }
                if (fragment.homeController.loadMoreEnd()) {
                    return
                }

                fragment.loadMoreListener.setIsLoadMore(true)
                fragment.homeController.showLoadMore()

                val viewModel = fragment.viewModel
                // Read once here, so a later change to moreBooksSize does not alter the request
                // already built.
                val moreBooksSize = fragment.homeController.moreBooksSize
                // The chain is built inside out: the fetch is mapped by the first
                // HomeResultHandler, an error is replaced by HomeErrorMapper's value, and the
                // handler wrapping the view model runs on success. The bare subscribe() leaves all
                // handling to these operators.
                val disposable = io.reactivex.internal.operators.single.SingleDoOnSuccess(
                    io.reactivex.internal.operators.single.SingleOnErrorReturn(
                        io.reactivex.internal.operators.single.SingleMap(
                            a.o(viewModel.repository, moreBooksSize, null, 10),
                            HomeResultHandler(BookDetailMapper(18), 25),
                        ),
                        HomeErrorMapper(3),
                        null
                    ),
                    HomeResultHandler(HomeCallbacks(viewModel, 2), 26),
                ).subscribe()
                // Holding the Disposable lets the view model cancel this request when it disposes
                // its container.
                viewModel.disposables.add(disposable)
            }
            4->{

                fragment as RankingFragment2
                // With an empty adapter nothing is requested; otherwise the page after
                // rankingViewModel.page is loaded, e.g. page 3 when page is 2. This branch does
                // not consult a load-more flag.
                if(fragment.mController.adapter.itemCount!=0) {
                    fragment.loadData(fragment.rankingViewModel.page + 1)
                }
            }
            5->{
                // Kind 5 sets this listener's own flag rather than one on the fragment, and does
                // so before the cast.
                setIsLoadMore(true)
                fragment as SearchResultFragment

                fragment.controller.showLoadMore()

                val viewModel = fragment.viewModel
                // Search arguments are read from the view model at call time; each optional filter
                // whose pair is null contributes null.
                val disposable = io.reactivex.internal.operators.single.SingleDoOnSuccess(
                    io.reactivex.internal.operators.single.SingleOnErrorReturn(
                        io.reactivex.internal.operators.single.SingleMap(
                            viewModel.repository.p(
                                viewModel.keyword,
                                viewModel.offset,
                                null,
                                "7",
                                viewModel.categoryFilter?.second as String?,
                                viewModel.statusFilter?.first as Int?,
                                viewModel.wordCountFilter?.first
                            ),
                            MultiCallback(ResultMapper(0), 21),
                        ),
                        WebCallbackHandler(21),
                        null
                    ),
                    MultiCallback(SearchEventHandler(viewModel, 2), 22),
                ).subscribe()
                // Goes through the private extension below, which forwards to
                // CompositeDisposable.add.
                viewModel.disposables.b(disposable)
            }
            7->{
                fragment as TagBookListFragment
                // Kind 7 starts a request on every call, without checking for a pending load or
                // the end of data.
                fragment.loadMoreListener.setIsLoadMore(true)
                fragment.controller.showLoadMore()

                val viewModel = fragment.viewModel
                // Uses the same fetch, map, error fallback and success layout as kinds 2 and 5,
                // here driven by the view model's tag, section, offset and filters.
                val disposable = io.reactivex.internal.operators.single.SingleDoOnSuccess(
                    io.reactivex.internal.operators.single.SingleOnErrorReturn(
                        io.reactivex.internal.operators.single.SingleMap(
                            ReactivePagingHelper.fetchBooks(
                                viewModel.repository,
                                viewModel.offset,
                                null,
                                viewModel.tag,
                                viewModel.section,
                                viewModel.statusFilter?.first as Int?,
                                viewModel.wordCountFilter?.first,
                                64
                            ),
                            SwitchingHandler(io.ktor.util.d(15), 7),
                        ),
                        ListSupplierWrapper(14),
                        null
                    ),
                    SwitchingHandler(TagListFunctionWrapper(viewModel, 1), 8),
                ).subscribe()
                viewModel.disposables.add(disposable)
            }
            else->{
                fragment as PagedListFragment
                // Paging for these fragments is left entirely to the fragment's loadMore().
                fragment.loadMore()
            }
        }

    }
}

/** CompositeDisposable.add under the name kind 5 calls it by. */
private fun io.reactivex.disposables.CompositeDisposable.b(d: io.reactivex.disposables.Disposable): Boolean = add(d)
