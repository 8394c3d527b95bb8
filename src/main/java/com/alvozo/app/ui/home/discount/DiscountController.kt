/*
 * Keeps a growing book list for an Epoxy list and rebuilds the rows whenever the list or the
 * footer state changes. setBooks replaces the list and addBooks appends a page. Each showLoad*
 * call sets one footer flag and rebuilds. buildModels emits one row per book, then at most one
 * footer. Row taps and handleBook both pass the book id as a string to the single stored listener.
 */
package com.alvozo.app.ui.home.discount

import com.airbnb.epoxy.TypedEpoxyController
import home.epoxy.loadMoreEndedItem
import home.epoxy.loadMoreFailedItem
import home.epoxy.loadMoreViewItem
import app.recommend.bookMoreListItem2
import app.model.Book

class DiscountController : TypedEpoxyController<List<Book>>() {

    companion object {
        const val TAG = "DiscountController"

        /** A book row tapped: the listener gets the book's id, as the rows' own taps. */
        @JvmStatic
        fun handleBook(controller: DiscountController, book: Book): Any {
            controller.bookItemClickedListener?.invoke("${book.id}", null, null, null)
            return Unit
        }
    }

    private val totalBooks = arrayListOf<Book>()

    var showLoadMore = false
    private var showLoadMoreFailed = false
    private var showLoadMoreEnded = false

    /**
     * Unlike addBooks, this leaves the footer flags as they were.
     */
    fun setBooks(books: List<Book>) {
        totalBooks.clear()
        totalBooks.addAll(books)
        setData(totalBooks)
    }

    fun addBooks(books: List<Book>) {
        totalBooks.addAll(books)
        // The flags are cleared before the rebuild, so a spinner or error footer from the previous
        // page disappears along with it.
        resetLoadMoreState()
        setData(totalBooks)
    }

    fun hasBooks(): Boolean {
        return totalBooks.isNotEmpty()
    }

    /**
     * This does not rebuild by itself. The footer changes only at the next setData.
     */
    fun resetLoadMoreState() {
        showLoadMore = false
        showLoadMoreFailed = false
        showLoadMoreEnded = false
    }

    fun showLoadMore() {
        showLoadMore = true
        setData(totalBooks)
    }

    fun showLoadMoreFailed() {
        showLoadMoreFailed = true
        setData(totalBooks)
    }

    fun showLoadMoreEnded() {
        showLoadMoreEnded = true
        setData(totalBooks)
    }

    override fun buildModels(books: List<Book>) {
        books.forEach { book ->
            bookMoreListItem2 {
                id("bookMoreListItem ${book.id}")
                book(book)
                listener { item ->
                    bookItemClickedListener?.invoke("${item.id}", null, null, null)
                }
            }
        }
        when {
            showLoadMoreEnded -> {
                loadMoreEndedItem {
                    id("loadMoreEndedItem")
                }
            }

            showLoadMoreFailed -> {
                loadMoreFailedItem {
                    id("loadMoreFailedItem")
                }
            }

            showLoadMore -> {
                loadMoreViewItem {
                    id("loadMoreViewItem")
                }
            }
        }
    }

    /**
     * While this is null, taps on rows do nothing.
     */
    private var bookItemClickedListener: ((Any?, Any?, Any?, Any?) -> Any?)? = null

    fun setOnBookItemClickedListener(listener: ((Any?, Any?, Any?, Any?) -> Any?)?) {
        this.bookItemClickedListener = listener
    }
}
