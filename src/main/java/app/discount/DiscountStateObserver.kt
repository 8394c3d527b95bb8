/*
 * Turns each LoadResult from the view model into UI changes on the fragment, in one of two modes
 * chosen by type. First-page mode drives the full-screen state helper through loading, empty,
 * content and error, and it hands books to the controller. Load-more mode appends books, or marks
 * the end of the list or a failed page on the controller, and it clears the scroll listener's
 * loading flag for every result. On success both modes set the toolbar title, and on success or
 * error both stop the refresh spinner. Error text comes from AppUtils.getErrorHint.
 */
package app.discount

import app.model.StoreRecommend
import app.net.mime.ErrorState
import app.net.mime.LoadResult
import state.Loading
import state.Success
import app.common.util.AppUtils

// type 0 handles the first page of results, any other type handles load-more pages
class DiscountStateObserver(val fragment: DiscountFragment, val type: Int) :
    (LoadResult<*>) -> Unit, io.reactivex.functions.Consumer<LoadResult<*>> {
    /** As the stream's consumer (the fragment's doOnNext) it handles each result the same way. */
    override fun accept(result: LoadResult<*>) = invoke(result)

    override fun invoke(result: LoadResult<*>) {
        when (type) {
            0 -> {
                when (result.state) {
                    Loading -> {
                        fragment.mStateHelper.showLoading()
                    }
                    Success -> {
                        val data = result.data as StoreRecommend?
                        fragment.binding.toolbar.title = data?.title
                        fragment.binding.refreshLayout.isRefreshing = false
                        // When the data or its book list is null, the state helper keeps whatever
                        // it showed before, for example the loading view.
                        val books = data?.books
                        if (books != null) {
                            // An empty first page shows the empty-state image and text; a
                            // non-empty one swaps the status view for the list.
                            if (books.isEmpty()) {
                                fragment.mStateHelper.showEmpty()
                            } else {
                                fragment.mStateHelper.showContent()
                                fragment.getController().setBooks(books)
                            }
                        }
                    }
                    is ErrorState -> {
                        fragment.binding.refreshLayout.isRefreshing = false
                        val msg = AppUtils.getErrorHint(
                            fragment.requireContext(),
                            result.state.code,
                            result.state.message
                        )
                        // If books are already on screen, for example after a failed
                        // pull-to-refresh, the list stays and the message goes to
                        // com.bumptech.glide.c.O instead of to an error page.
                        if (!fragment.getController().hasBooks()) {
                            fragment.mStateHelper.setErrorMessage(msg)
                            fragment.mStateHelper.showError()
                        } else {
                            com.bumptech.glide.c.O(fragment.requireContext(), msg)
                        }
                    }
                }
            }
            else -> {
                // Reset before the state is checked, so every load-more result, Loading included,
                // lets the scroll listener ask again.
                fragment.scrollListener.setIsLoadMore(false)
                when (result.state) {
                    Success -> {
                        val data = result.data as StoreRecommend?
                        fragment.binding.toolbar.title = data?.title
                        fragment.binding.refreshLayout.isRefreshing = false
                        val books = data?.books
                        if (books != null) {
                            // An empty page marks the end: the scroll listener stops asking for
                            // more data and the controller shows that load-more has ended.
                            if (books.isEmpty()) {
                                fragment.mStateHelper.showContent()
                                fragment.scrollListener.setHasMoreData(false)
                                fragment.getController().showLoadMoreEnded()
                            } else {
                                fragment.getController().addBooks(books)
                            }
                        }

                    }
                    is ErrorState -> {
                        fragment.binding.refreshLayout.isRefreshing = false
                        val msg = AppUtils.getErrorHint(
                            fragment.requireContext(),
                            result.state.code,
                            result.state.message
                        )
                        com.bumptech.glide.c.O(fragment.requireContext(), msg)
                        // The books already shown stay in place; the controller marks this
                        // load-more as failed.
                        fragment.getController().showLoadMoreFailed()
                    }
                    else -> {}
                }
            }
        }
    }
}
