/*
 * Builds the Epoxy list of books matched by name. setCurData stores the query and pushes the
 * results, and clearData empties the list. buildModels reads the clearData flag and bookName,
 * which are set just before setData. Book clicks go to the registered listener with type 1 and the
 * book's name.
 */
package com.alvozo.app.ui.search

import com.airbnb.epoxy.TypedEpoxyController
import com.alvozo.app.ui.home.model_helpers.EpoxyOnItemClickListener
import models.ActionFunction
import app.searchmodel.SearchBook

class BooksByNameController : TypedEpoxyController<List<SearchBook>>() {
    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null
    private var bookName = ""
    private var clearData = true


    private fun onItemClicked(type: Int, itemData: Any? = null, action: String? = null) = epoxyOnItemClickListener?.onClick(type, itemData, action)

    fun clearData() {
        clearData = true
        setData(emptyList())
    }

    fun setCurData(bookName: String, data: List<SearchBook>) {
        clearData = false
        this.bookName = bookName
        setData(data)
    }

    fun setOnEpoxyItemClickedListener(epoxyOnItemClickListener: EpoxyOnItemClickListener?) {
        this.epoxyOnItemClickListener = epoxyOnItemClickListener
    }

    /**
     * Nothing is added when the list is cleared or the data is null or empty. Otherwise each book
     * gets an id built from its own id, and one ActionFunction model follows the books.
     */
    override fun buildModels(data: List<SearchBook>?) {
        if (!clearData) {
            data?.forEach { searchBook ->
                add(SearchBookByNameItem_()
                        .id("searchBookByNameItem " + searchBook.id)
                        .book(searchBook)
                        .bookName(bookName)
                        .onBookClick { onItemClicked(1, it.name) })
            }

            if (!data.isNullOrEmpty()) {
                add(ActionFunction().prepare())
            }
        }
    }

}
