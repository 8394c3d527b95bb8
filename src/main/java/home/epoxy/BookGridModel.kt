/*
 * Collects a book, its section, sensor data, a grid position and three callbacks through chained
 * setters, copies them onto a BookGridItem when Epoxy binds the view, and clears the tap callback
 * on unbind. All setters must run before the model is added to a controller, and book, navigation
 * and sensorData must be set before bind.
 */
package home.epoxy

import android.view.View
import android.view.ViewGroup
import app.model.Book
import app.model.StoreRecommend
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.VisibilityState
import com.alvozo.app.ui.home.ItemSensorData
import com.alvozo.app.ui.home.epoxy_models.BookGridItem

/**
 * Epoxy model of a BookGridItem, a book cell of a store section's grid. A tap reports the book,
 * its section, the section's action and the cell's sensor data; the cell's visibility (any part
 * shown, or fully shown) is reported with its sensor data.
 */
class BookGridModel : EpoxyModel<BookGridItem>() {
    private var book: Book? = null
    private var recommend: StoreRecommend? = null
    private var sensorData: ItemSensorData? = null
    private var position = 0
    private var clickListener: ((Book, StoreRecommend, String?, ItemSensorData?) -> Unit)? = null
    private var visibleListener: ((Boolean?, ItemSensorData?) -> Unit)? = null
    private var fullVisibleListener: ((Boolean?, ItemSensorData) -> Unit)? = null

    /**
     * Each setter calls onMutation before writing, which lets Epoxy reject a change made after the
     * model was added to a controller.
     */
    fun book(book: Book) = apply { onMutation(); this.book = book }

    fun navigation(recommend: StoreRecommend) = apply { onMutation(); this.recommend = recommend }

    fun sensorData(sensorData: ItemSensorData) = apply { onMutation(); this.sensorData = sensorData }

    fun position(position: Int) = apply { onMutation(); this.position = position }

    /** The cell's position in its grid, which HomeItemDecoration reads to pick its column's insets. */
    val index: Int get() = position

    fun onBookClickWithSensorData(listener: (Book, StoreRecommend, String?, ItemSensorData?) -> Unit) =
        apply { onMutation(); clickListener = listener }

    fun onVisibleChange(listener: (Boolean?, ItemSensorData?) -> Unit) = apply { onMutation(); visibleListener = listener }

    fun onFullVisibleChange(listener: (Boolean?, ItemSensorData) -> Unit) = apply { onMutation(); fullVisibleListener = listener }

    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    override fun buildView(parent: ViewGroup): View =
        BookGridItem(parent.context).apply { layoutParams = ViewGroup.MarginLayoutParams(-1, -2) }

    /**
     * A fixed type keeps Epoxy from deriving one from getLayout, which would throw here.
     */
    override fun getViewType(): Int = 0

    /**
     * Spans the whole row: with a span count of 2 this returns 2.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

    /**
     * Throws NullPointerException if book, navigation or sensorData was never set.
     */
    override fun bind(view: BookGridItem) {
        val book = book!!
        val recommend = recommend!!
        view.book = book
        view.recommend = recommend
        view.sensorData = sensorData!!
        // The view's four arguments are ignored. Book and section come from the values captured at
        // bind, while sensorData is read from the model when the tap happens.
        view.listener = clickListener?.let { listener ->
            { _: Any?, _: Any?, _: Any?, _: Any? -> listener(book, recommend, recommend.action, sensorData) }
        }
        view.bind()
    }

    /**
     * Clearing the callback stops a recycled view from reporting this model's book.
     */
    override fun unbind(view: BookGridItem) {
        view.listener = null
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: BookGridItem) {
        when (visibilityState) {
            VisibilityState.VISIBLE -> visibleListener?.invoke(true, sensorData)
            VisibilityState.INVISIBLE -> visibleListener?.invoke(false, sensorData)
            // A full impression is reported only when sensor data is present, since that listener
            // takes a non-null value. Other visibility states are ignored.
            VisibilityState.FULL_IMPRESSION_VISIBLE -> sensorData?.let { fullVisibleListener?.invoke(true, it) }
        }
    }

    /**
     * Listeners count only by presence, so swapping one non-null click lambda for another leaves
     * the models equal and Epoxy does not rebind. hashCode uses the same fields.
     */
    override fun equals(other: Any?): Boolean =
        other is BookGridModel && super.equals(other) && book == other.book && recommend == other.recommend &&
            sensorData == other.sensorData && position == other.position &&
            (clickListener == null) == (other.clickListener == null)

    override fun hashCode(): Int =
        listOf(super.hashCode(), book, recommend, sensorData, position, clickListener != null).hashCode()
}
