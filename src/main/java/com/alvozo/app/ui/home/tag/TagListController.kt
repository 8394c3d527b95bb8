/*
 * An Epoxy controller for a paged book list. It keeps its own accumulated list of books and
 * rebuilds the models whenever that list or a footer flag changes. addBooks appends a page,
 * setBooks replaces the list, and the showLoadMore functions set a footer flag. buildModels emits
 * one row per book plus at most one footer, and row taps reach the click listener as a book id
 * string.
 */
package com.alvozo.app.ui.home.tag

import app.media2.BookMoreListItemModel
import app.searchmodel.SearchBook
import com.airbnb.epoxy.TypedEpoxyController
import home.epoxy.LoadMoreEndedItemModel
import home.epoxy.LoadMoreFailedItemModel
import home.epoxy.LoadMoreViewItemModel

class TagListController : TypedEpoxyController<List<SearchBook>>() {

    private var bookItemClickedListener: ((bookId: String, chapterId: String?, newTag: Int?, extra: String?) -> Unit)? = null

    private val totalBooks : MutableList<SearchBook> = mutableListOf()
    /**
     * Footer flags are reset before the rebuild, so the footer disappears once a new page arrives.
     */
    fun addBooks(books: List<SearchBook>) {
        books.size.toString()
        totalBooks.addAll(books)
        resetLoadMoreState()
        setData(totalBooks)
    }

    /**
     * Unlike addBooks, this leaves the footer flags as they were.
     */
    fun setBooks(books: List<SearchBook>) {
        books.size.toString()
        totalBooks.clear()
        totalBooks.addAll(books)
        setData(totalBooks)
    }
    var showLoadMore = false
    private var showLoadMoreEnded = false
    private var showLoadMoreFailed = false

    public fun hasBooks() : Boolean {
        return totalBooks.isNotEmpty()
    }

    fun resetLoadMoreState(){
        showLoadMore = false
        showLoadMoreEnded = false
        showLoadMoreFailed = false
    }

    fun showLoadMore() {
        showLoadMore = true
        setData(totalBooks)
    }

    /**
     * Flags are only ever set here, never cleared. buildModels gives ended precedence over failed,
     * and failed over loading, so calling showLoadMoreFailed then showLoadMoreEnded shows the
     * ended footer.
     */
    fun showLoadMoreEnded() {
        showLoadMoreEnded = true
        setData(totalBooks)

    }

    fun showLoadMoreFailed() {
        showLoadMoreFailed = true
        setData(totalBooks)
    }

    fun setOnBookItemClickedListener(bookItemClickedListener: ((bookId: String, chapterId: String?, newTag: Int?, extra: String?) -> Unit)?) {
        this.bookItemClickedListener = bookItemClickedListener
    }

    /** The tag book page's form: its four-argument callback (ReaderGroupCallback), whose result is not read. */
    @JvmName("setOnBookItemClickedCallback")
    fun setOnBookItemClickedListener(listener: (Any?, Any?, Any?, Any?) -> Any) {
        // Wraps the callback so it receives the same four values; its return value is discarded.
        this.bookItemClickedListener = { bookId, chapterId, newTag, extra -> listener(bookId, chapterId, newTag, extra) }
    }

    public override fun buildModels(data: List<SearchBook>) {
        data.forEach { book ->
            val model = BookMoreListItemModel()
            // Ids derived from the book id let Epoxy match rows across rebuilds.
            model.id("bookMoreListItem ${book.id}")
            model.book(book)
            model.listener { clickedBook ->
                bookItemClickedListener?.invoke(clickedBook.id.toString(), null, null, null)
            }
            model.mFlItemClick { key, value ->
                mFlItemClick?.invoke(key!!, value!!)
            }
            add(model)
        }
        if(showLoadMoreEnded){
            val endedModel = LoadMoreEndedItemModel()
            endedModel.id("loadMoreEndedItem")
            add(endedModel)
        }else if(showLoadMoreFailed){
            val failedModel = LoadMoreFailedItemModel()
            failedModel.id("loadMoreFailedItem")
            add(failedModel)
        }else if (showLoadMore) {
            val loadMoreModel = LoadMoreViewItemModel()
            loadMoreModel.id("loadMoreViewItem")
            add(loadMoreModel)
        }
    }

    /**
     * Its result is not read.
     */
    var mFlItemClick: ((key: String, value: String) -> Any?)? = null

    companion object {
        const val TAG = "TagListController"

        /** A book row tapped: the listener gets the book's id, as the rows' own taps. */
        @JvmStatic
        fun onBookItemClickLambda(controller: TagListController, book: SearchBook): Any {
            // Behaves like a row tap and returns Unit typed as Any for callers that expect a
            // value.
            controller.bookItemClickedListener?.invoke(book.id.toString(), null, null, null)
            return Unit
        }
    }
}
