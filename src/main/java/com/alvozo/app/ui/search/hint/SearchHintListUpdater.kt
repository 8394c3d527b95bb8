/*
 * Applies a loaded result to the search-hint screen and picks the branch by kind: 0 rebuilds the
 * history chips, 1 the hot-word chips, and any other kind the recommended-book grid. Each branch
 * first writes the fragment's backing state (historyList, hotList, or keyword and mAdapter data),
 * which SearchHintItemClickListener later reads by position. It then rebuilds or hides the
 * matching views in SearchHomeBinding. The recommend branch also reports an exposure event for
 * each book through the fragment's recommendLoader view model.
 */
package com.alvozo.app.ui.search.hint

import androidx.core.view.isVisible
import app.genre.filter.ClickListenerDispatcher
import app.searchmodel.SearchHotBook
import app.ui.binding.HistoryItemBinding
import app.ui.binding.ItemHotWordBinding
import app.ui.binding.SearchHomeBinding
import com.hotbuku.hotbuku.R
import com.alvozo.app.ui.home.HomeExposureViewModel
import com.alvozo.app.ui.home.ItemSensorData
import functions.Callback2

class SearchHintListUpdater(viewModel: SearchHintFragment,kind:Int) :
    Callback2 {
            val viewModel = viewModel
            val kind = kind

    /**
     * The list casts check only that p1 is a List. Non-string elements pass here and fail later,
     * where they are used as String; a wrong outer type throws ClassCastException.
     */
    override operator fun invoke(p1: Any?) {
        when(kind) {
             0 -> {@Suppress("Unchecked_cast") updateHistory(p1 as List<String>,viewModel)}
            1 -> {@Suppress("Unchecked_cast") updateHot(p1 as List<String>,viewModel)}
            else ->  {@Suppress("Unchecked_cast") updateRecommand(viewModel, p1 as SearchHotBook)}
        }
    }

    private fun updateRecommand(viewModel: SearchHintFragment, searchHotBook: SearchHotBook) {
        val homeExposureViewModel = viewModel.recommendLoader
        val binding = viewModel.binding as SearchHomeBinding
        // The title is hidden when there are no books, but the adapter is still given the empty
        // list.
        binding.searchRecommendTitle.isVisible = searchHotBook.books.isNotEmpty()
        binding.searchRecommendTitle.text = searchHotBook.title
        // Overwrites keyword with the posId text; the click listener uses it as the registry key
        // and analytics keyword.
        viewModel.keyword = searchHotBook.posId.toString()
        viewModel.mAdapter.setNewData(searchHotBook.books)

        // Each book is reported with its list index as both positions, along with its id and
        // traceId.
        searchHotBook.books.forEachIndexed { index, book ->
            HomeExposureViewModel.trackExposure(
                homeExposureViewModel.value,
                true,
                "search_explore",
                ItemSensorData(
                    index,
                    index,
                    6120,
                    null,
                    book.id.toString(),
                    viewModel.keyword,
                    null,
                    null,
                    null,
                    null,
                    book.traceId,
                )
            )

            homeExposureViewModel.value.trackRecommendExposure(0,viewModel.keyword,"search_explore",true)
        }
    }

    private fun updateHot(hotList: List<String>,viewModel: SearchHintFragment) {
        val list = viewModel.hotList
        // Cleared and refilled in place so that index i matches the i-th chip added below, which
        // the click listener relies on.
        list.clear()
        list.addAll(hotList)

        val binding = viewModel.binding as SearchHomeBinding
        // Old chips go first so repeated updates don't stack duplicates; an empty list then also
        // hides the container and title.
        binding.searchHotContainer.removeAllViews()
        binding.searchHotContainer.isVisible = hotList.isNotEmpty()
        binding.searchHotTitle.isVisible = hotList.isNotEmpty()

        // Words longer than 20 characters keep their first 20 characters plus "..."; a
        // 25-character word shows as 23 characters.
        hotList.forEachIndexed { index, word ->
            val w = if (word.length > 20) word.replaceRange(20, word.length, "...") else word
            // Inflated without a parent, so addView supplies default layout params instead of the
            // item's own.
            val textView = ItemHotWordBinding.bind(viewModel.layoutInflater.inflate(R.layout.item_hot_search, null, false))
            // Only the first two hot words, indices 0 and 1, show the icon.
            textView.itemHotWordIc.isVisible = index <= 1
            textView.word.text = w

            binding.searchHotContainer.addView(textView.root)
        }
    }

    private fun updateHistory(searchHistories: List<String>,viewModel: SearchHintFragment) {
        val list = viewModel.historyList
        list.clear()
        list.addAll(searchHistories)
        val binding = viewModel.binding as SearchHomeBinding

        // Clearing before the empty check leaves no stale chips when the history becomes empty.
        binding.searchHistoryContainer.removeAllViews()
        if (searchHistories.isEmpty()) {
            binding.searchHistoryContainer.isVisible = false
            binding.searchHistoryTitle.isVisible = false
            binding.searchHistoryClearAll.isVisible = false
            return
        }
        binding.searchHistoryTitle.isVisible = true
        binding.searchHistoryContainer.isVisible = true
        binding.searchHistoryClearAll.isVisible = true
        searchHistories.forEach { history ->
            val word = if (history.length > 20) history.replaceRange(20, history.length, "...") else history
            val textView = HistoryItemBinding.bind(viewModel.layoutInflater.inflate(R.layout.item_history_search, null, false))
            textView.itemHistoryWord.text = word
            // The delete listener gets the full history string, not the truncated label.
            textView.itemHistoryClear.setOnClickListener(ClickListenerDispatcher(5, viewModel, history))
            binding.searchHistoryContainer.addView(textView.root)
        }
    }

}
