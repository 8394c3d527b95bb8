/*
 * A function object run with one value: type 0 renders a LoadResult on the recommend screen, and
 * any other type opens the reader for the given Book. The fragment hands type 0 to its main-thread
 * subject subscription, so it may touch views. The value must be a LoadResult or the cast throws.
 */
package app.recommend

import com.elritix.data.ChapterSelectAction

import app.common.util.AppUtils.Companion.getErrorHint

import app.net.mime.ErrorState
import app.net.mime.LoadResult
import loadstate.LoadingState
import loadstate.SuccessState

import app.model.Book
import app.model.StoreRecommend

import navigation.BookNavigator

class UiStateHandler(
    val fragment: RecommendMoreFragment,
    val type: Int,
) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        when (type) {
            0 -> {
                val result = it as LoadResult<*>
                // Loading and success are matched by equality as single objects, errors by type
                // since they carry a code and message. A state that matches none does nothing.
                when (val state = result.state) {
                    LoadingState -> {
                        fragment.mStateHelper.showLoading()
                    }
                    SuccessState -> {
                        val storeRecommend = result.data as StoreRecommend?
                        fragment.binding!!.toolbar.title = storeRecommend?.title
                        fragment.binding!!.refreshLayout.setRefreshing(false)
                        // Null data, null books and an empty book list all show the empty view.
                        // The title is still set first, to null when there is no data.
                        if (storeRecommend == null || storeRecommend.books.isNullOrEmpty()) {
                            fragment.mStateHelper.showEmpty()
                        } else {
                            // Each success rebuilds the list's models from this result.
                            fragment.binding!!.homeMoreList.withModels { ChapterSelectAction(15, storeRecommend, fragment)(this) }
                            fragment.mStateHelper.showContent()
                        }
                    }
                    is ErrorState -> {
                        // Success and error both stop the refresh spinner, while loading leaves it
                        // running.
                        fragment.binding!!.refreshLayout.setRefreshing(false)
                        val message = getErrorHint(fragment.requireContext(),
                            state.code,
                            state.message
                        )
                        fragment.mStateHelper.setErrorMessage(message)
                        fragment.mStateHelper.showError()
                    }
                }
            }
            else -> {
                BookNavigator.openReader(
                    fragment.requireContext(),
                    (it as Book).id,
                    0,
                    null
                )
            }
        }
    }
}
