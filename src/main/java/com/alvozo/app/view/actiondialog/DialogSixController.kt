/*
 * Builds an Epoxy list of book rows from a UserActionPopActionDetail and routes row taps to an
 * EpoxyOnItemClickListener. setData stores the detail and rebuilds. setBookIds replaces the ids
 * marked as in the library and rebuilds only once data exists. Each row gets the detail's title,
 * its book and an inLib flag. Its listener calls handleItemClick, which turns the tapped view into
 * a numeric click type.
 */
package com.alvozo.app.view.actiondialog

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.hotbuku.hotbuku.R
import com.alvozo.app.ui.home.model_helpers.EpoxyOnItemClickListener
import com.alvozo.app.ui.home.ItemSensorData
import landetro.DialogSixItemModel
import app.model.Book
import app.model.RecommendGroup
import app.useraction.UserActionPopActionDetail

class DialogSixController : EpoxyController() {
    private var data: UserActionPopActionDetail? = null
    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null
    private val bookIds = mutableListOf<Int>()
    /**
     * Nothing is built until setData has run. Each id joins the book id and its position, so the
     * same book listed twice still gets two distinct model ids.
     */
    override fun buildModels() {
        data?.let { data ->
            data.books.forEachIndexed{ index, book ->
                add(
                    DialogSixItemModel()
                        .id("dialogSixItem ${book.id} $index")
                        .title(data.title)
                        .book(book)
                        .inLib(bookIds.contains(book.id))
                        .listener(::handleItemClick)
                )
            }
        }
    }

    fun setData(data: UserActionPopActionDetail) {
        this.data = data
        requestModelBuild()
    }

    fun setOnEpoxyItemClickedListener(epoxyOnItemClickListener: EpoxyOnItemClickListener?) {
        this.epoxyOnItemClickListener = epoxyOnItemClickListener
    }

    /**
     * The ids are copied into this controller's own list, so later changes to the caller's list do
     * not affect the rows.
     */
    fun setBookIds(bookIds: List<Int>) {
        this.bookIds.clear()
        this.bookIds.addAll(bookIds)
        if (data != null){
            requestModelBuild()
        }
    }

    /*******************************************************************************************
     ***************************************** Helpers *****************************************
     ******************************************************************************************/
    private fun handleItemClick(view: View, book: Book, group: RecommendGroup?, sensorData: ItemSensorData?) {
        // The add-to-library button reports type 12 and any other view reports type 1. The book is
        // passed as item data and the action stays null.
        if (view.id == R.id.btn_add_library){
            onItemClicked(
                12,
                book
            )
        } else {
            onItemClicked(
                1,
                book
            )
        }
    }

    private fun onItemClicked(type: Int, itemData: Any? = null, action: String? = null) {
        // Clicks that arrive while no listener is set are dropped.
        epoxyOnItemClickListener?.onClick(type, itemData, action)
    }

    companion object {
        /** A book row's tap (the rows' listener), as the shared book-click callback runs it. */
        @JvmStatic
        fun onBookClick(controller: DialogSixController, view: View, book: Book, group: RecommendGroup?, sensorData: ItemSensorData?) =
            controller.handleItemClick(view, book, group, sensorData)
    }
}
