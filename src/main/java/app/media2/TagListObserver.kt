/*
 * Reacts to Resource updates for a TagBookListFragment, with kind choosing the stream. Kind 0
 * replaces the whole list and picks a status screen, kind 1 appends further pages and drives the
 * load-more footer, and any other kind loads filter data into the fragment's FilterLayout. Every
 * branch reads the fragment's binding, statusHelper, controller and loadMoreListener, so it must
 * only run while the fragment's view exists.
 */
package app.media2

import bookdata.TagBookList
import functions.Callback2
import app.common.util.AppUtils
import app.searchmodel.SearchFilter
import group.deny.app.widgets.StatusLayout
import resource.Empty
import resource.Failure
import resource.Loading
import resource.NoMore
import resource.Resource
import resource.Success

class TagListObserver(val fragment: TagBookListFragment, val kind: Int) : Callback2 {
    override fun invoke(x: Any?): Any {
        when (kind) {
            0 -> {
                val data = x as Resource<*>
                val f = fragment
                // binding!! throws once the view is destroyed.
                val binding = f.binding!!
                // The refresh spinner is stopped for every status, Loading included.
                binding.refreshLayout.isRefreshing = false
                when (val l = data.status) {
                    Success -> {
                        // Null data or a null books list changes nothing on screen.
                        val result = data.data as TagBookList?
                        result?.books?.let {
                            // A non-empty result replaces the list and scrolls back to the top; an
                            // empty one shows the empty state.
                            if (it.isEmpty()) f.statusHelper.showEmpty()
                            else {
                                f.statusHelper.showContent()
                                val controller = f.controller
                                controller.setBooks(it)
                                f.binding!!.recyclerView.scrollToPosition(0)
                            }
                        }
                    }
                    is Empty -> {
                        // With no books yet the recommend-style empty state is shown; otherwise
                        // the list stays and the footer marks the end.
                        if (!f.controller.hasBooks()) {
                            f.statusHelper.statusLayout?.switchState(StatusLayout.State.EMPTY_RECOMMEND, false)
                        } else {
                            f.statusHelper.showContent()
                            f.loadMoreListener.setHasMoreData(false)
                            val controller = f.controller
                            controller.showLoadMoreEnded()
                        }
                    }
                    is Failure -> {
                        // The error text is built from the failure's code and description.
                        val message = AppUtils.getErrorHint(f.requireContext(), l.code, l.desc)
                        val controller = f.controller
                        // When books are already shown the message goes to c.O and the list stays;
                        // otherwise the full error screen shows it.
                        if (controller.hasBooks()) com.bumptech.glide.c.O(
                            f.requireContext(),
                            message
                        )
                        else {
                            f.statusHelper.setErrorMessage(message)
                            f.statusHelper.showError()
                        }
                    }
                    Loading -> {
                        // Loading only shows the loading view; the other branches here do not hide
                        // it.
                        binding.loadingView.show()
                    }
                    NoMore -> f.statusHelper.showEmpty()
                }
            }
            1 -> {
                val data = x as Resource<*>
                val f = fragment
                val binding = f.binding!!
                binding.refreshLayout.isRefreshing = false
                // The load-more flag is cleared for every result so a further page can be
                // requested.
                f.loadMoreListener.setIsLoadMore(false)
                when (val l = data.status) {
                    Success -> {
                        val result = data.data as TagBookList?
                        result?.books?.let {
                            // An empty page stops further loading and shows the end footer.
                            if (it.isEmpty()) {
                                f.statusHelper.showContent()
                                f.loadMoreListener.setHasMoreData(false)
                                val controller = f.controller
                                controller.showLoadMoreEnded()
                            } else {
                                val controller = f.controller
                                // Non-empty pages are appended after the current books.
                                controller.addBooks(it)
                            }
                        }
                    }
                    is Empty -> {
                        f.statusHelper.showContent()
                        f.loadMoreListener.setHasMoreData(false)
                        val controller = f.controller
                        controller.showLoadMoreEnded()
                    }
                    is Failure -> {
                        val message = AppUtils.getErrorHint(f.requireContext(), l.code, l.desc)
                        // A failed page keeps the loaded books and switches the footer to its
                        // failed state.
                        com.bumptech.glide.c.O(f.requireContext(), message)
                        val controller = f.controller
                        controller.showLoadMoreFailed()
                    }
                    NoMore -> f.controller.showLoadMoreEnded()
                    else -> Unit
                }
            }
            else -> {
                val data = x as Resource<*>
                val f = fragment
                when (data.status) {
                    Success -> {
                        // Old filter views and both view-model filters are cleared before the new
                        // SearchFilter is set; other statuses are ignored.
                        f.binding!!.filterGroup.removeAllViews()
                        f.viewModel.statusFilter = null
                        f.viewModel.sortFilter = null
                        (data.data as SearchFilter?)?.let {
                            f.filterLayout.setData(it)
                        }
                    }
                    else -> Unit
                }
            }
        }

        // Always returns Unit.
        return Unit
    }
}
