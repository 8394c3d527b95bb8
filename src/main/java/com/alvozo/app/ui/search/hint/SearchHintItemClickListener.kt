/*
 * Routes taps on the search-hint screen. As a view click listener, it reads a word from the
 * fragment's hotList when kind is 1 and from historyList otherwise. It then posts that word
 * through EventBus, wrapped in SearchActivity.HistoryEvent, and only hot-word taps also send an
 * analytics event. As a BaseQuickAdapter listener, it copies every book in the fragment's mAdapter
 * into column order, registers that list under the fragment's keyword, opens the reader and
 * records the click. Both paths read state that SearchHintListUpdater writes, so the lists and the
 * keyword must be filled before any tap arrives.
 */
package com.alvozo.app.ui.search.hint

import android.view.View
import app.model.BookDetailTopBook
import app.model.BookDetailViewPagerInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.alvozo.app.ui.bookdetail.WeakReferenceRegistry
import com.alvozo.app.ui.search.SearchActivity
import com.xm.analytics.SensorsAnalytics
import navigation.BookNavigator
import org.json.JSONObject
import widget.ItemViewClickListener

class SearchHintItemClickListener(viewModel: SearchHintFragment, kind:Int) : ItemViewClickListener,
    BaseQuickAdapter.OnItemClickListener {
    val viewModel = viewModel
    val kind = kind
    /**
     * position indexes the chosen list, which is filled in the same order its chips were added; an
     * out-of-range position throws IndexOutOfBoundsException.
     */
    override fun onItemViewClick(view: View?, viewType: View?, position: Int) {
        when(kind) {
            1 -> {
                val keyword = viewModel.hotList[position]
                org.greenrobot.eventbus.EventBus.getDefault().post(SearchActivity.HistoryEvent.EVENT.setKeyword(keyword))
                val obj=JSONObject()
                obj.put("keyword",keyword)
                obj.put("index",position)
                SensorsAnalytics.sensorsApi?.track("trending_keyword_click",obj)
            }
            else -> {
                val keyword = viewModel.historyList[position]
                org.greenrobot.eventbus.EventBus.getDefault().post(SearchActivity.HistoryEvent.EVENT.setKeyword(keyword))
            }
        }
    }

    /**
     * bookId stays the tapped book's id, while the registered list carries every book currently in
     * the adapter.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
            val searchBook = viewModel.mAdapter.data[position]
            val bookId = searchBook.id

            val mutableListOf = ArrayList<BookDetailTopBook>()
            viewModel.mAdapter.data.forEach {
                mutableListOf.add(
                        BookDetailTopBook(
                            it.cover?.vert ?: "",
                            it.id,
                            it.totalPv,
                        )
                )
            }
            // Reorder from the grid's row order into column order: first column, then second.
            val tempList = ArrayList<BookDetailTopBook>()
            var left = 0
            var right = 0
            mutableListOf.forEachIndexed { index, book ->
                if (index < (mutableListOf.size / 2 + mutableListOf.size % 2)) {
                    tempList.add(mutableListOf[left * 2])
                    left++
                } else {
                    tempList.add(mutableListOf[right * 2 + 1])
                    right++
                }
            }
            val detailListInfo = BookDetailViewPagerInfo(
                bookId = bookId.toString(),
                books = tempList
            )
            // Keyed by the fragment's keyword, which updateRecommand sets to the posId text of the
            // recommendation block.
            WeakReferenceRegistry.register(viewModel.keyword, detailListInfo)
            BookNavigator.openReader(viewModel.requireContext(), bookId, source = "search_explore")

            // The tapped position fills both position arguments, and the block's keyword and the
            // book's traceId go along with it.
            SensorsAnalytics.trackItemClick(
                position,
                position,
                viewModel.keyword,
                "search_explore",
                null,
                bookId.toString(),
                traceId = searchBook.traceId,
            )
    }
}
