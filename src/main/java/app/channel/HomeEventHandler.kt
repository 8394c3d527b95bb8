/*
 * Applies results delivered to the home fragment, choosing the reaction by the type fixed at
 * construction: 0 handles load-more pages, 1 a scroll-to-top code, 2 the top tag books, 3 error
 * notices, and any other type the main page load. Branches read and update the fragment's
 * load-more listener, exclusiveController, mStateHelper and view binding, which must be non-null
 * whenever a branch touches it. The result is always Unit.
 */
package app.channel

import app.common.util.AppUtils
import app.feed.HomeFeedData
import app.model.UpdateBookList
import app.net.mime.ErrorState
import app.net.mime.LoadResult
import app.net.mime.Loading
import app.net.mime.NoMore
import app.net.mime.Success
import app.ui.binding.HomeFragBinding
import com.bumptech.glide.c
import com.elritix.domain.model.State
import functions.Callback2

class HomeEventHandler(val fragment: HomeFragment, val type: Int) : Callback2 {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any {
        when (type) {
            0 -> {
                val loadResult2 = value as LoadResult<*>
                // Cleared before the state is examined, so the pending load ends whatever the
                // outcome.
                fragment.loadMoreListener.setIsLoadMore(false)
                when (loadResult2.state) {
                    Success -> {
                        val bookList = loadResult2.data as UpdateBookList?
                        if (bookList != null) {
                            fragment.loadMoreListener.setHasMoreData(true)
                            // Each book is wrapped in HomeFeedData and appended under the list's
                            // title.
                            fragment.exclusiveController.addMoreBooks(bookList.list.map {
                                HomeFeedData(it)
                            }, bookList.title)
                        }
                    }

                    NoMore -> {
                        fragment.loadMoreListener.setHasMoreData(false)
                        fragment.exclusiveController.showLoadMoreEnded()
                    }

                    is ErrorState -> {
                        // A failed page keeps the has-more flag unchanged; other states, such as
                        // Loading, do nothing here.
                        fragment.exclusiveController.showLoadMoreFailed()
                    }
                }
            }

            1 -> {
                // Only the code 1 scrolls the list to its top; null or any other code is ignored.
                val code = value as Int?

                if (code == 1) {
                    (fragment.binding!! as HomeFragBinding).homePageList.scrollToPosition(0)
                }
            }

            2 -> {
                val result = value as LoadResult<*>
                when (result.state) {
                    Success -> {
                        fragment.exclusiveController.refreshTopTagBooks(
                            State.SUCCESS,
                            fragment.viewModel.cursor,
                            result.data as List<Nothing>
                        )
                    }

                    is ErrorState -> {
                        // Error and loading states pass the same cursor with a new empty list in
                        // place of data.
                        fragment.exclusiveController.refreshTopTagBooks(
                            State.ERROR,
                            fragment.viewModel.cursor,
                            ArrayList()
                        )
                    }

                    Loading -> {
                        fragment.exclusiveController.refreshTopTagBooks(
                            State.LOADING,
                            fragment.viewModel.cursor,
                            ArrayList()
                        )
                    }
                }
            }

            3 -> {
                val loadResult = value as LoadResult<*>
                // Only failures produce a hint, built from the error's code and description;
                // success and loading are ignored.
                if (loadResult.state is ErrorState) {
                    val context = fragment.requireContext()
                    val errorMessage = AppUtils.getErrorHint(
                        context,
                        (loadResult.state as ErrorState).code,
                        (loadResult.state as ErrorState).desc
                    )
                    c.O(fragment.requireContext(), errorMessage)
                }
            }

            else -> {
                val loadResult = value as LoadResult<*>
                when (loadResult.state) {

                    // Success stops the pull-to-refresh spinner and takes touch-mode focusability
                    // off the list before it requests focus.
                    Success -> {
                        (fragment.binding!! as HomeFragBinding).homePageRefresh.isRefreshing = false
                        (fragment.binding!! as HomeFragBinding).homePageList.isFocusableInTouchMode = false
                        (fragment.binding!! as HomeFragBinding).homePageList.requestFocus()
                        val list = loadResult.data as List<Nothing>?
                        if (list != null) {
                            // An empty first page falls back to loadMoreBooks instead of
                            // setHomePage; either way content is shown. Null data leaves the state
                            // helper unchanged.
                            if (list.isEmpty()) {
                                fragment.loadMoreBooks()
                            } else {
                                fragment.exclusiveController.setHomePage(list)
                            }
                            fragment.mStateHelper.showContent()
                        }
                    }

                    Loading -> {
                        // Loading switches to the loading view even when items are already shown.
                        fragment.mStateHelper.showLoading()
                    }

                    is ErrorState -> {
                        (fragment.binding!! as HomeFragBinding).homePageRefresh.isRefreshing = false
                        val context = fragment.requireContext()
                        val errorMessage = AppUtils.getErrorHint(
                            context,
                            (loadResult.state as ErrorState).code,
                            (loadResult.state as ErrorState).desc
                        )
                        // With an empty adapter the hint fills the error page; otherwise the
                        // loaded items stay and the hint goes to c.O instead, so 0 items shows the
                        // error page while 12 items keeps the list.
                        if (fragment.exclusiveController.adapter.itemCount == 0) {
                            fragment.mStateHelper.setErrorMessage(errorMessage)
                            fragment.mStateHelper.showError()
                        } else {
                            c.O(fragment.requireContext(), errorMessage)
                        }
                    }
                }
            }
        }
        return Unit
    }
}
