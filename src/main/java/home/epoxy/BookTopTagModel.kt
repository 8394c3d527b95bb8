/*
 * Chained setters record a search book, its section, sensor data, a position and two callbacks.
 * bind copies book, section and sensor data onto a BookTopTagItem and wraps the click callback,
 * and unbind clears it. Book, navigation and sensorData must be set before binding.
 */
package home.epoxy

import android.view.View
import android.view.ViewGroup
import app.model.StoreRecommend
import app.searchmodel.SearchBook
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.VisibilityState
import com.alvozo.app.ui.home.ItemSensorData
import com.alvozo.app.ui.home.epoxy_models.BookTopTagItem
import functions.TwoArgCallback

/**
 * Epoxy model of a BookTopTagItem, a book found for a section's top tag. A tap reports the book
 * and its section; its visibility is reported as shown or not.
 */
class BookTopTagModel : EpoxyModel<BookTopTagItem>() {
    private var book: SearchBook? = null
    private var recommend: StoreRecommend? = null
    private var sensorData: ItemSensorData? = null
    private var position = 0
    /**
     * Receives only the book and section. Sensor data is not passed to it.
     */
    private var clickListener: ((SearchBook, StoreRecommend) -> Unit)? = null
    private var visibleListener: ((Boolean?) -> Unit)? = null

    fun book(book: SearchBook) = apply { onMutation(); this.book = book }

    fun navigation(recommend: StoreRecommend) = apply { onMutation(); this.recommend = recommend }

    fun sensorData(sensorData: ItemSensorData) = apply { onMutation(); this.sensorData = sensorData }

    fun position(position: Int) = apply { onMutation(); this.position = position }

    fun onBookClick(listener: (SearchBook, StoreRecommend) -> Unit) = apply { onMutation(); clickListener = listener }

    /**
     * Gets only true or false, with no sensor data.
     */
    fun onVisibleChange(listener: (Boolean?) -> Unit) = apply { onMutation(); visibleListener = listener }

    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    override fun getViewType(): Int = 0

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

    /**
     * Wraps content in both directions.
     */
    override fun buildView(parent: ViewGroup): View =
        BookTopTagItem(parent.context).apply { layoutParams = ViewGroup.MarginLayoutParams(-2, -2) }

    /**
     * The !! reads throw if book, navigation or sensorData was never set.
     */
    override fun bind(view: BookTopTagItem) {
        val book = book!!
        val recommend = recommend!!
        view.book = book
        view.recommend = recommend
        view.sensorData = sensorData!!
        // The TwoArgCallback ignores both of the view's arguments and reports the book and section
        // captured at bind.
        view.listener = clickListener?.let { listener -> TwoArgCallback { _, _ -> listener(book, recommend) } }
        view.bind()
    }

    override fun unbind(view: BookTopTagItem) {
        view.listener = null
    }

    /**
     * Only VISIBLE and INVISIBLE are handled. A full impression or any other state reports
     * nothing.
     */
    override fun onVisibilityStateChanged(visibilityState: Int, view: BookTopTagItem) {
        when (visibilityState) {
            VisibilityState.VISIBLE -> visibleListener?.invoke(true)
            VisibilityState.INVISIBLE -> visibleListener?.invoke(false)
        }
    }

    /**
     * The click listener counts only by whether it is set, so a new lambda alone does not rebind.
     * hashCode follows the same fields.
     */
    override fun equals(other: Any?): Boolean =
        other is BookTopTagModel && super.equals(other) && book == other.book && recommend == other.recommend &&
            sensorData == other.sensorData && position == other.position &&
            (clickListener == null) == (other.clickListener == null)

    override fun hashCode(): Int =
        listOf(super.hashCode(), book, recommend, sensorData, position, clickListener != null).hashCode()
}
