/*
 * Handles LoadResult updates for the genre list in three modes chosen by kind: 0 replaces the
 * listed books, 1 appends a further page, and any other kind feeds the filter layout. Each mode
 * switches on the result's state object and drives the fragment's state helper, refresh indicator,
 * list controller, scroll listener or filter layout. A state that a mode does not list is ignored.
 * invoke returns Unit in every case.
 */
package app.genre.filter

import app.common.util.AppUtils
import app.model.Pagination
import app.net.mime.ErrorState
import app.net.mime.LoadResult
import app.net.mime.MimeTypeB
import app.net.mime.MimeTypeC
import app.net.mime.MimeTypeE
import app.net.mime.MimeTypeF
import app.searchmodel.SearchFilter
import app.ui.binding.GenreListBinding
import functions.Callback2

class StateLiveDataObserver(
    val owner: GenreMoreFragment,
    val kind: Int,
) : Callback2 {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                owner.run {
                    val dataResult = (p1 as LoadResult<*>)
                    when (dataResult.state) {
                        MimeTypeC -> {
                            mStateHelper.showLoading()
                        }

                        MimeTypeE -> {
                            (binding as GenreListBinding).run {
                                genreState.startLoading()
                            }
                        }

                        MimeTypeF -> {
                            (binding as GenreListBinding).run {
                                // The refresh spinner stops on success even when the page is
                                // empty; content is shown only when both the Pagination and its
                                // data list are non-null.
                                genreRefresh.isRefreshing = false

                                val resultData =
                                    dataResult.data as Pagination?
                                if (resultData != null) {
                                    resultData.data?.let { data ->

                                        loadMoreController.setBooks(data)
                                        // After the books are replaced, the list scrolls back to
                                        // the top so the new first page is seen from its start.
                                        genreList.scrollToPosition(0)

                                        mStateHelper.showContent()
                                    }
                                }
                            }
                        }

                        is ErrorState -> {
                            (binding as GenreListBinding).run {
                                genreRefresh.isRefreshing = false
                            }
                            val error = AppUtils.getErrorHint(
                                requireContext(),
                                (dataResult.state as ErrorState).code,
                                (dataResult.state as ErrorState).message
                            )
                            // When books are already listed, the message goes to a call with the
                            // context and the list stays; only an empty list is replaced by the
                            // error view.
                            if (loadMoreController.hasBooks()) {
                                com.bumptech.glide.c.O(requireContext(), error)
                            } else {
                                mStateHelper.setErrorMessage(error)
                                mStateHelper.showError()

                            }
                        }
                    }
                }
            }

            1 -> {
                owner.run {
                    val dataResult = (p1 as LoadResult<*>)
                    // The load-more flag is cleared before the state check, so it is reset for
                    // every state, including those the switch ignores.
                    scrollListener.value.setIsLoadMore(false)
                    when (dataResult.state) {
                        MimeTypeB -> {
                            mStateHelper.showContent()

                            // MimeTypeB turns off further paging and shows the controller's ended
                            // footer.
                            scrollListener.value.setHasMoreData(false)
                            loadMoreController.showLoadMoreEnded()
                        }

                        MimeTypeF -> {
                            val resultData =
                                dataResult.data as Pagination?
                            if (resultData != null) {
                                // A null page or a null data list is ignored, and hasMoreData
                                // keeps its current value.
                                resultData.data?.let { data ->
                                    loadMoreController.addBooks(data)
                                }
                            }
                        }

                        is ErrorState -> {
                            (binding as GenreListBinding).run {
                                genreRefresh.isRefreshing = false
                            }
                            val error = AppUtils.getErrorHint(
                                requireContext(),
                                (dataResult.state as ErrorState).code,
                                (dataResult.state as ErrorState).message
                            )
                            com.bumptech.glide.c.O(requireContext(), error)
                            // Unlike kind 0, a paging error always keeps the existing list: the
                            // message goes through the same context call and the controller shows
                            // its failed footer.
                            loadMoreController.showLoadMoreFailed()
                        }
                    }
                }
            }

            else -> {
                owner.run {
                    val dataResult =
                        p1 as LoadResult<*>

                    when (dataResult.state) {
                        MimeTypeF -> {
                            (binding as GenreListBinding).run {
                                // Old filter views are removed and both cursors are cleared before
                                // the data check, so the view model holds no cursor after a filter
                                // result even when its data is null.
                                filterGroup.removeAllViews()
                            }
                            viewModel.startCursor = null
                            viewModel.endCursor = null

                            val resultData =
                                dataResult.data as SearchFilter?
                            if (resultData != null) {
                                filterHelper.value.setData(resultData)
                            }
                        }
                    }
                }
            }
        }
        return Unit
    }
}
