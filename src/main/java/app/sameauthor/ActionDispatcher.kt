/*
 * Routes a single-argument callback to one of several receivers picked by an integer kind, so one
 * class can serve as many different callbacks. Depending on the kind, it pushes a Resource into a
 * subject, hands a click to a controller's handler, compares book ids, drives a paged list's state
 * view, or runs a dialog's presenter. The target is cast to the type each branch expects, so
 * pairing a kind with the wrong target throws ClassCastException. Kinds with no branch do nothing.
 */
package app.sameauthor



import com.alvozo.app.ui.bookdetail.epoxy_models.DetailTopViewPagerItem
import com.alvozo.app.ui.genre.GenreController
import com.alvozo.app.ui.home.tag.TagListController




import functions.Callback2




import app.model.Book
import model.Genre



import app.recharge.RechargeHistoryFragment
import app.recharge.RechargeHistoryViewModel

import resource.Empty
import resource.Failure
import resource.Loading
import resource.Resource
import resource.Success

import reward.RewardReceiveDialog




import app.priterix.PriteRixViewModel

import app.searchmodel.SearchBook

import app.common.util.AppUtils

/**
 * Single callback type whose behaviour is selected by [kind]; [target] is the captured receiver.
 */
class ActionDispatcher(
    val target: Any,
    val kind: Int,
) : Callback2 {

    /**
     * Kinds 11, 14 and 21 return their handler's result; every other kind returns Unit after its
     * side effect.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                target as SearchResultViewModel
                target.resultSubject.onNext(p1 as Resource<*>)
            }
            2 -> {
                target as PriteRixViewModel
                target.requestSubject.onNext(p1 as Resource<*>)
            }
            11 -> {
                return TagListController.onBookItemClickLambda(target as TagListController, p1 as SearchBook)
            }
            14 -> {
                val target = target as DetailTopViewPagerItem
                val book = p1 as app.model.BookDetailTopBook
                val details = target.bookDetailViewPagerInfo
                // True only when the pager's target string parses to an int equal to the book id;
                // a null target or a non-numeric one such as "abc" gives false.
                return details.target?.let {
                    book.id == it.toIntOrNull()
                } ?: false
            }
            15 -> {
                target as RechargeHistoryFragment
                val state = p1 as Resource<*>
                when (val status = state.status) {
                    // Loading shows the spinner only during pull-to-refresh, so a load-more
                    // request leaves the current rows visible.
                    Loading -> if (target.binding.refreshLayout.isRefreshing) {
                        target.mStateHelper.showLoading()
                    }
                    Success -> {
                        // Null data only ends load-more; the state view and rows stay as they
                        // were.
                        val list = state.data as List<Nothing>?
                        list?.let {
                            target.adapter.loadMoreComplete()
                            if (it.isEmpty()) {
                                // An empty page with no rows yet shows the empty state; an empty
                                // page after earlier pages keeps the content and marks the end.
                                if (target.adapter.data.size == 0) {
                                    target.mStateHelper.showEmpty()
                                } else {
                                    target.mStateHelper.showContent()
                                    target.adapter.loadMoreEnd()
                                }
                            } else {
                                target.mStateHelper.showContent()
                                // A refresh replaces the rows with this page, while a load-more
                                // appends it.
                                if (target.binding.refreshLayout.isRefreshing) {
                                    target.adapter.setNewData(it)
                                } else {
                                    target.adapter.addData(it)
                                }
                            }
                        } ?: target.adapter.loadMoreEnd()
                        target.binding.refreshLayout.isRefreshing = false
                    }
                    is Failure -> {
                        // The hint text is built from the failure's code and message in the
                        // fragment's context.
                        val text = AppUtils.getErrorHint(target.requireContext(), status.code, status.message)
                        target.mStateHelper.setErrorMessage(text)
                        target.mStateHelper.showError()
                    }
                }
            }
            16 -> {
                val target = target as RechargeHistoryViewModel
                target.subject.onNext(p1 as Resource<*>)
            }
            19 -> {
                target as RewardReceiveDialog
                // If adPresenter is null, nothing runs.
                target.adPresenter?.invoke()
            }
            21 -> {
                return GenreController.onGenreItemClicked(target as GenreController, p1 as Genre)
            }
        }
        return Unit
    }
}
