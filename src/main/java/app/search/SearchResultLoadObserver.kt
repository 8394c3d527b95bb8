/*
 * Reacts to search load results for the result fragment, and kind chooses the stream. Kind 0 is
 * the filter options, 1 the next page, 2 the recommendation group shown when nothing is found, and
 * any other value the first page of a keyword search. Each branch casts the incoming value to the
 * type it expects, so a value of another type throws. The branches share three parts of the
 * fragment: its controller, which holds the listed books; its state helper, which switches the
 * loading, empty, error and content views; and its load-more listener, whose flags gate paging.
 */
package app.search

import androidx.recyclerview.widget.GridLayoutManager
import com.hotbuku.hotbuku.R
import group.deny.app.widgets.StatusLayout
import app.search.ui.SearchItemDecoration
import app.net.mime.LoadResult
import app.net.mime.EmptyState
import app.net.mime.ErrorState
import app.net.mime.LoadingState
import app.net.mime.NoResultState
import app.net.mime.SuccessState
import app.model.Pagination
import app.model.RecommendGroup
import app.feed.HomeFeedData
import app.searchmodel.SearchBook
import app.searchmodel.SearchFilter
import app.common.util.AppUtils
import app.ui.binding.SearchResultBinding
import functions.Callback2

class SearchResultLoadObserver(
    private val fragment: SearchResultFragment,
    private val kind: Int
) : Callback2 {

    override fun invoke(result: Any?) {
        when (kind) {
            0 -> {
                // 修改筛选条件展示
                result as LoadResult<*>
                // Only a success acts, and in any other state the chips, the three view-model
                // filters and the panel data are left as they were. A null payload still clears
                // the filters but keeps the panel's earlier options.
                if (result.state == SuccessState) {
                    // 重置筛选条件
                    (fragment.binding as SearchResultBinding).filterGroup.removeAllViews()
                    fragment.viewModel.lastSectionFilter = null
                    fragment.viewModel.categoryFilter = null
                    fragment.viewModel.statusFilter = null
                    fragment.updateFilterState()
                    // 填充筛选数据
                    val data = result.data as SearchFilter?
                    if (data != null) {
                        fragment.filterLayout.value.setData(data)
                    }
                }
                return
            }
            1 -> {
                // 加载下一页
                result as LoadResult<*>
                // The loading flag is dropped first, so it is cleared whatever state arrives.
                fragment.loadMoreListener.setIsLoadMore(false)
                val state = result.state
                val data = result.data as Pagination?
                when (state) {
                    SuccessState -> {
                        val books = data?.data
                        // A success with no book list does nothing. An empty list marks the end of
                        // paging, the same as EmptyState, while a non-empty list is appended.
                        if (books != null) {
                            if (books.isEmpty()) {
                                fragment.mStateHelper.showContent()
                                fragment.loadMoreListener.setHasMoreData(false)
                                fragment.controller.showLoadMoreEnded()
                            } else {
                                fragment.controller.addBooks(books.map(::HomeFeedData))
                            }
                        }
                    }
                    is EmptyState -> {
                        fragment.mStateHelper.showContent()
                        fragment.loadMoreListener.setHasMoreData(false)
                        fragment.controller.showLoadMoreEnded()
                    }
                    is ErrorState -> {
                        // A failed page leaves hasMoreData unchanged and shows the failure footer.
                        // States not listed here, such as loading, are ignored.
                        val message = AppUtils.getErrorHint(fragment.requireContext(), state.code, state.message)
                        com.bumptech.glide.c.O(fragment.requireContext(), message)
                        fragment.controller.showLoadMoreFailed()
                    }
                    NoResultState -> {
                        fragment.controller.showLoadMoreEnded()
                    }
                    else -> {}
                }
                return
            }
            2 -> {
                // 展示推荐结果
                val recommend = result as RecommendGroup?
                if (recommend != null) {
                    // A null group changes nothing. The shared list is cleared before the new
                    // books are added so no earlier group's items remain, and the group id is kept
                    // as text in lastQuery.
                    val data = recommend.data
                    fragment.recommendBooks.value.run {
                        clear()
                        addAll(data)
                    }
                    fragment.lastQuery = recommend.id.toString()
                    // The empty view shows the books in a three-column grid, and the adapter
                    // receives the same list afterwards through setNewData.
                    fragment.mStateHelper.showEmptyRecommend(
                        fragment.getString(R.string.search_result_empty),
                        recommend.name,
                        GridLayoutManager(fragment.requireContext(), 3),
                        fragment.emptyRecommendAdapter.value,
                        RecommendItemClickListener(fragment, recommend, 0),
                        SearchItemDecoration(5)
                    )
                    fragment.emptyRecommendAdapter.value.setNewData(data)
                }
                return
            }
            else -> {
                // 关键字搜索
                result as LoadResult<*>
                // Paging is switched back on for every fresh search, which undoes an end reached
                // by the previous keyword.
                fragment.loadMoreListener.setHasMoreData(true)
                val state = result.state
                val data = result.data as Pagination?
                when (state) {
                    SuccessState -> {
                        // 显示搜索结果
                        val books = data?.data
                        if (books != null) {
                            // Non-empty results replace the list and scroll it to the top, while
                            // an empty list shows the plain empty view.
                            if (books.isEmpty()) {
                                fragment.mStateHelper.showEmpty()
                            } else {
                                fragment.mStateHelper.showContent()
                                fragment.controller.setBooks(books.map(::HomeFeedData))
                                (fragment.binding as SearchResultBinding).resultList.scrollToPosition(0)
                            }
                        }
                    }
                    is EmptyState -> {
                        // With no books shown, emptiness switches to the recommendation layout.
                        // With books already listed, it only ends paging.
                        if (!fragment.controller.hasBooks()) {
                            fragment.mStateHelper.statusLayout?.switchState(StatusLayout.State.EMPTY_RECOMMEND, false)
                        } else {
                            fragment.mStateHelper.showContent()
                            fragment.loadMoreListener.setHasMoreData(false)
                            fragment.controller.showLoadMoreEnded()
                        }
                    }
                    is ErrorState -> {
                        val message = AppUtils.getErrorHint(fragment.requireContext(), state.code, state.message)
                        // An error replaces the screen only when nothing is listed. Otherwise the
                        // message goes to c.O and the current books stay.
                        if (!fragment.controller.hasBooks()) {
                            fragment.mStateHelper.setErrorMessage(message)
                            fragment.mStateHelper.showError()
                        } else {
                            com.bumptech.glide.c.O(fragment.requireContext(), message)
                        }
                    }
                    LoadingState -> {
                        // The loading view appears only over an empty list, so results already
                        // shown stay visible during a new search.
                        if (!fragment.controller.hasBooks()) {
                            fragment.mStateHelper.showLoading()
                        }
                    }
                    NoResultState -> {
                        fragment.mStateHelper.statusLayout?.switchState(StatusLayout.State.EMPTY_RECOMMEND, false)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                return
            }
        }
    }
}
