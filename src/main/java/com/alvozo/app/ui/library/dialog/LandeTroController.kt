/*
 * Builds one Epoxy row per book in a recommendation group and sends row events to listeners the
 * owner sets. setData stores the group and setBookIds the ids already in the library; each
 * triggers a rebuild. buildModels turns every Book in the group into a DialogSixItem with
 * position-based sensor data and an in-library flag. It wires each row's tap to onBookClick, which
 * reports type 12 for the add button and 1 otherwise. Each listener can be set either by a setter
 * method or by a property.
 */
package com.alvozo.app.ui.library.dialog

import com.airbnb.epoxy.EpoxyController
import com.hotbuku.hotbuku.R
import com.alvozo.app.ui.home.ItemSensorData
import com.alvozo.app.ui.home.model_helpers.EpoxyOnItemClickListener
import kotlin.Pair
import app.model.RecommendGroup
import functions.TwoArgCallback

class LandeTroController : EpoxyController() {
    /**
     * The ids are copied in, so later changes to the caller's list do not reach the rows until
     * setBookIds is called again.
     */
    private val bookIds: MutableList<Int> = mutableListOf()

    private var bookItemVisibleChangeListener: TwoArgCallback? = null
    private var bookItemFullVisibleChangeListener: ((Any?, Any?, Any?) -> Any?)? = null
    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null

    private var data: RecommendGroup? = null

    fun setData(recommend: RecommendGroup) {
        data = recommend
        requestModelBuild()
    }

    fun setBookIds(bookIds: List<Int>) {
        this.bookIds.clear()
        this.bookIds.addAll(bookIds)
        val data = data
        // With no group stored yet there is nothing to rebuild; the ids wait for the next setData.
        if (data != null) {
            requestModelBuild()
        }
    }

    override fun buildModels() {
        val data = data
        if (data != null) {
            // Items that are not Book are skipped and index counts only books, so a group of
            // [Book, other, Book] gives positions 0 and 1.
            data.data.filterIsInstance<app.model.Book>().forEachIndexed { index, book ->

                dialogSixItem {
                    // The id joins book id and index, so one book listed twice still gets distinct
                    // ids, e.g. "dialogSixItem 42 0" and "dialogSixItem 42 3".
                    id("dialogSixItem ${book.id} $index")
                    title(data.name)
                    book(book)
                    recommend(data)
                    sensorData(ItemSensorData(pos = index, id = book.id.toString(), recommendId = data.id.toString(), tag = book.sensorTag))
                    // A linear search per book; a hit gives the row its disabled added state.
                    inLib(bookIds.contains(book.id))
                    listener { view, clickedBook, group, itemSensorData ->
                        onBookClick(this@LandeTroController, view, clickedBook, group, itemSensorData)
                    }
                    visibleChangeListener { visible, itemSensorData ->
                        onItemVisibleChangeListener(visible!!, itemSensorData!!)
                    }
                    // Only the third argument goes on, as the recommendation id; the second is
                    // ignored.
                    fullVisibleChangeListener { fullVisible, _, recommendId ->
                        onItemFullVisibleChangeListener(recommendId.toString(), fullVisible!!)
                    }
                }
            }
        }
    }

    /** The three listeners as properties, as the recommendation dialog sets them. */
    var onEpoxyItemClickedListener: EpoxyOnItemClickListener?
        get() = epoxyOnItemClickListener
        /**
         * JvmName keeps these property setters apart on the JVM from the same-named setter methods
         * below.
         */
        @JvmName("assignOnEpoxyItemClickedListener") set(value) { epoxyOnItemClickListener = value }
    var onBookItemVisibleChangeListener: ((Any?, Any?) -> Any?)?
        get() = bookItemVisibleChangeListener
        @JvmName("assignOnBookItemVisibleChangeListener")
        set(value) { bookItemVisibleChangeListener = value?.let { f -> TwoArgCallback { a, b -> f(a, b) } } }
    var onBookItemFullVisibleChangeListener: ((Any?, Any?, Any?) -> Any?)?
        get() = bookItemFullVisibleChangeListener
        @JvmName("assignOnBookItemFullVisibleChangeListener")
        set(value) { bookItemFullVisibleChangeListener = value?.let { f -> { a: Any?, b: Any?, c: Any? -> f(a, b, c) } } }

    fun setOnEpoxyItemClickedListener(epoxyOnItemClickListener: EpoxyOnItemClickListener?) {
        this.epoxyOnItemClickListener = epoxyOnItemClickListener
    }

    /**
     * With the defaults a caller passes only what a type needs, as onBookClick does for type 12.
     */
    private fun onItemClicked(type: Int, itemData: Any? = null, action: String? = null,sensorData: ItemSensorData? =null) {
        epoxyOnItemClickListener?.onClick(type, itemData, action,sensorData)
    }

    fun setOnBookItemVisibleChangeListener(bookItemVisibleChangeListener:TwoArgCallback?) {
        this.bookItemVisibleChangeListener = bookItemVisibleChangeListener
    }
    private fun onItemVisibleChangeListener(visible: Boolean,sensorData: ItemSensorData) {
        bookItemVisibleChangeListener?.invoke(visible,sensorData)
    }

    fun setOnBookItemFullVisibleChangeListener(bookItemFullVisibleChangeListener: ((Any?, Any?, Any?) -> Any?)?) {
        this.bookItemFullVisibleChangeListener = bookItemFullVisibleChangeListener
    }
    private fun onItemFullVisibleChangeListener(recommendId: String,fullVisible: Boolean) {
        // Passes the recommendation id first, then the flag, then a constant 0.
        bookItemFullVisibleChangeListener?.invoke(recommendId,fullVisible,0)
    }

    /**
     * fullVisibleChangeAdapter turns a null recommendId into the text "null" through toString, and
     * throws if fullVisible is null.
     */
    companion object {
        /** A book row's full-visibility change, as the row's listener reports it: its recommendation id and whether it is fully shown. */
        @JvmStatic
        fun fullVisibleChangeAdapter(controller: LandeTroController, fullVisible: Boolean?, unused: String?, recommendId: String?) =
            controller.onItemFullVisibleChangeListener(recommendId.toString(), fullVisible!!)

        /** A book row's tap: the add button reports type 12 with the book, any other view type 1. */
        @JvmStatic
        fun onBookClick(controller: LandeTroController, view: android.view.View, clickedBook: app.model.Book, group: RecommendGroup?, itemSensorData: ItemSensorData) {
            // The add button is recognised by its view id; a tap anywhere else on the card reports
            // type 1 with the book paired with its group.
            if (view.id == R.id.btn_add_library) {
                controller.onItemClicked(12, clickedBook)
            } else {
                controller.onItemClicked(1, Pair(clickedBook, group), sensorData = itemSensorData)
            }
        }
    }
}
