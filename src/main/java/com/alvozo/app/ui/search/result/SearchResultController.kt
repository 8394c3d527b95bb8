/*
 * Turns a list of feed entries into result rows for each SearchBook entry, plus at most one
 * load-more footer. The controller keeps its own accumulated list: addBooks appends pages and
 * clears the footer flags, while setBooks replaces the list and leaves the flags as they are.
 * Every method that changes the list or a footer flag rebuilds by passing that list to setData.
 * Clicks and visibility changes from the rows are forwarded to listeners set from outside.
 */
package com.alvozo.app.ui.search.result

import functions.TwoArgCallback
import com.airbnb.epoxy.TypedEpoxyController
import com.alvozo.app.ui.home.ItemSensorData
import home.epoxy.loadMoreEndedItem
import home.epoxy.loadMoreFailedItem
import home.epoxy.loadMoreViewItem
import app.feed.HomeFeedData
import app.searchmodel.SearchBook

/**
 * Epoxy controller for the search result list.
 */
class SearchResultController : TypedEpoxyController<List<HomeFeedData>>() {
    private var bookItemClickedListener: ((Any?, Any?, Any?, Any?) -> Any?)? = null
    private var bookItemVisibleChangeListener: TwoArgCallback? = null
    /**
     * Holds all loaded feed entries, including entries that are not books, which hasBooks also
     * counts.
     */
    private val totalBooks = ArrayList<HomeFeedData>()
    /**
     * Assigning this public flag directly does not trigger a rebuild; showLoadMore() both sets it
     * and rebuilds.
     */
    var showLoadMore = false
    private var showLoadMoreFailed = false
    private var showLoadMoreEnded = false
    var mFlItemClick: TwoArgCallback? = null

    override fun buildModels(data: List<HomeFeedData>) {
        // Entries that are not books are skipped but still take an index. In [X, B], where X is
        // not a book, book B gets position 1.
        data.forEachIndexed { i, feedData ->
            val book = feedData.data
            if (book is SearchBook) {
                searchResultItem{
                    // Model ids come from the book id, so each book id must appear only once in
                    // the list.
                    id("searchResultItem ${book.id}")
                    book(book)
                    position(i)
                    sensorData(
                        ItemSensorData(i, i, 6136, null, book.id.toString(), null, null, null, null, null, book.traceId)
                    )
                    // book item click
                    bookClickHandler { clickedBook, position ->
                        bookItemClickedListener?.invoke(clickedBook.id.toString(), null, null, position)
                    }
                    // flow item view click
                    flItemClickHandler { event, id ->
                        mFlItemClick?.invoke(event!!, id!!)
                    }
                    // book item visible change
                    visibleChangeHandler { visible, itemSensorData ->
                        onItemVisibleChangeListener(visible!!, itemSensorData!!)
                    }
                }
            }
        }

        // Only one footer is shown, in the order ended, failed, loading. Once set, a flag stays
        // set until resetLoadMoreState or addBooks clears it.
        if (showLoadMoreEnded) {
            loadMoreEndedItem {
                id("loadMoreEndedItem")
            }
        } else if (showLoadMoreFailed) {
            loadMoreFailedItem {
                id("loadMoreFailedItem")
            }
        } else if (showLoadMore) {
            loadMoreViewItem {
                id("loadMoreViewItem")
            }
        }
    }

    fun addBooks(books: List<HomeFeedData>) {
        totalBooks.addAll(books)
        // Clearing the flags before the rebuild makes a new page remove any loading or failed
        // footer.
        resetLoadMoreState()
        setData(totalBooks)
    }

    fun hasBooks(): Boolean {
        return totalBooks.isNotEmpty()
    }

    fun resetLoadMoreState() {
        showLoadMore = false
        showLoadMoreEnded = false
        showLoadMoreFailed = false
    }

    fun setBooks(books: List<HomeFeedData>) {
        totalBooks.clear()
        // The footer flags are kept, so a footer that was showing stays after the list is
        // replaced.
        totalBooks.addAll(books)
        setData(totalBooks)
    }

    /** Sets the listener for book item clicks. */
    fun setOnBookItemClickedListener(listener: ((Any?, Any?, Any?, Any?) -> Any?)?) {
        bookItemClickedListener = listener
    }

    fun setOnBookItemVisibleChangeListener(listener: TwoArgCallback?) {
        bookItemVisibleChangeListener = listener
    }

    private fun onItemVisibleChangeListener(
        visible: Boolean,
        itemSensorData: ItemSensorData
    ) {
        bookItemVisibleChangeListener?.invoke(visible, itemSensorData)
    }

    fun showLoadMore() {
        showLoadMore = true
        setData(totalBooks)
    }

    fun showLoadMoreEnded() {
        showLoadMoreEnded = true
        setData(totalBooks)
    }

    fun showLoadMoreFailed() {
        showLoadMoreFailed = true
        setData(totalBooks)
    }

    companion object{
        const val TAG = "SearchResultController"

    }
}
