/*
 * Builds an Epoxy list of genre books followed by at most one footer. totalBooks accumulates
 * pages: setBooks replaces it, addBooks appends and clears the footer flags, and the show methods
 * each set one flag. Every one of these calls setData, which rebuilds the models from totalBooks
 * and the flags.
 */
package com.alvozo.app.ui.genre.more

import com.airbnb.epoxy.TypedEpoxyController
import app.genre.filter.BookGenreListItemModel
import home.epoxy.LoadMoreEndedItemModel
import home.epoxy.LoadMoreFailedItemModel
import home.epoxy.LoadMoreViewItemModel
import app.searchmodel.SearchBook

@Suppress("EpoxyConvertLambdaToDsl")
class GenreMoreController : TypedEpoxyController<List<SearchBook>>() {

    private val totalBooks = ArrayList<SearchBook>()
    var showLoadMore: Boolean = false
    private var showLoadMoreEnded: Boolean = false
    private var showLoadMoreFailed: Boolean = false

    fun hasBooks(): Boolean = totalBooks.isNotEmpty()

    private var bookItemClickedListener: ((bookId: String, blockInfo: String?, payload: String?, panelInfo: String?) -> Unit)? =
        null

    var mFlItemClick: ((String, String) -> Unit)? = null
    /**
     * setBooks does not call this, so a footer flag set before a replacement survives it.
     */
    fun resetLoadMoreState() {
        showLoadMore = false
        showLoadMoreEnded = false
        showLoadMoreFailed = false
    }

    fun setBooks(books: List<SearchBook>) {
        totalBooks.clear()
        totalBooks.addAll(books)
        setData(totalBooks)
    }

    fun addBooks(books: List<SearchBook>) {
        totalBooks.addAll(books)
        resetLoadMoreState()
        setData(totalBooks)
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

    /** The genre page's names for its footers: an empty list and the last page end the list, an error fails it. */
    fun showNoData() = showLoadMoreEnded()

    fun showNoMoreData() = showLoadMoreEnded()

    fun showErrorMessage() = showLoadMoreFailed()

    /**
     * Model ids come from book.id, so a book keeps its identity across rebuilds; a book click
     * sends only its id, with the other three arguments null.
     */
    override fun buildModels(data: List<SearchBook>) {
        for ((index, book) in data.withIndex()) {
            // Both tag values are forced non-null, so a null from the item throws before
            // mFlItemClick runs.
            BookGenreListItemModel().withId("bookGenreListItem ${book.id}")
                .book(book)
                .listener { item ->
                    bookItemClickedListener?.invoke(item.id.toString(), null, null, null)
                }
                .flItemClick { tag, value ->
                    mFlItemClick?.invoke(tag!!, value!!)
                }
                .addTo(this)
        }
        // The show methods never clear each other's flags, so precedence picks the footer: with
        // showLoadMore and showLoadMoreFailed both true, only the failed footer appears, and ended
        // outranks both.
        if (showLoadMoreEnded) {
            LoadMoreEndedItemModel().id("loadMoreEndedItem").addTo(this)
        } else if (showLoadMoreFailed) {
            LoadMoreFailedItemModel().id("loadMoreFailedItem").addTo(this)
        } else if (showLoadMore) {
            LoadMoreViewItemModel().id("loadMoreViewItem").addTo(this)
        }
    }

    fun setOnBookItemClickedListener(listener: ((bookId: String, blockInfo: String?, payload: String?, panelInfo: String?) -> Unit)?) {
        bookItemClickedListener = listener
    }

    companion object {
        const val TAG = "GenreMoreController"
    }

}
