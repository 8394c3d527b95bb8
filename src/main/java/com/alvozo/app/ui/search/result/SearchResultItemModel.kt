package com.alvozo.app.ui.search.result

import android.view.View
import android.view.ViewGroup
import app.searchmodel.SearchBook
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.ModelCollector
import com.airbnb.epoxy.VisibilityState
import com.alvozo.app.ui.home.ItemSensorData

/**
 * Epoxy model of a SearchResultItem, one book of the search results (Epoxy's generated model,
 * written here). A tap on the book reports it with its position in the results, a tap on one of
 * its tags reports the tag with the book, and the row's visibility is reported with its sensor
 * data.
 */
class SearchResultItemModel : EpoxyModel<SearchResultItem>() {
    private var book: SearchBook? = null
    private var position = 0
    private var sensorData: ItemSensorData? = null
    private var bookClickHandler: ((SearchBook, Int) -> Unit)? = null
    private var flItemClickHandler: ((String, SearchBook) -> Unit)? = null
    private var visibleChangeHandler: ((Boolean, ItemSensorData) -> Unit)? = null

    fun book(book: SearchBook) = apply { onMutation(); this.book = book }

    fun position(position: Int) = apply { onMutation(); this.position = position }

    fun sensorData(sensorData: ItemSensorData) = apply { onMutation(); this.sensorData = sensorData }

    fun bookClickHandler(handler: (SearchBook, Int) -> Unit) = apply { onMutation(); bookClickHandler = handler }

    fun flItemClickHandler(handler: (String, SearchBook) -> Unit) = apply { onMutation(); flItemClickHandler = handler }

    fun visibleChangeHandler(handler: (Boolean, ItemSensorData) -> Unit) = apply { onMutation(); visibleChangeHandler = handler }

    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    /** Built in code: Epoxy gives the class its own view type. */
    override fun getViewType(): Int = 0

    override fun buildView(parent: ViewGroup): View =
        SearchResultItem(parent.context).apply { layoutParams = ViewGroup.MarginLayoutParams(-1, -2) }

    override fun bind(view: SearchResultItem) {
        view.book = book!!
        view.sensorData = sensorData!!
        val position = position
        view.listener = bookClickHandler?.let { handler -> { clicked: SearchBook, _: Int -> handler(clicked, position) } }
        view.flItemClick = flItemClickHandler
        view.visibleChangeListener = visibleChangeHandler
        view.bindBook()
    }

    override fun unbind(view: SearchResultItem) {
        view.listener = null
        view.flItemClick = null
        view.visibleChangeListener = null
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: SearchResultItem) {
        when (visibilityState) {
            VisibilityState.VISIBLE -> view.notifyVisibility(5)
            VisibilityState.INVISIBLE -> view.notifyVisibility(6)
        }
    }

    override fun equals(other: Any?): Boolean =
        other is SearchResultItemModel && super.equals(other) && book == other.book && position == other.position &&
            sensorData == other.sensorData && (bookClickHandler == null) == (other.bookClickHandler == null)

    override fun hashCode(): Int = listOf(super.hashCode(), book, position, sensorData, bookClickHandler != null).hashCode()
}

/** Adds a search result row, set up by [modelInitializer]. */
inline fun ModelCollector.searchResultItem(modelInitializer: SearchResultItemModel.() -> Unit) {
    add(SearchResultItemModel().apply(modelInitializer))
}
