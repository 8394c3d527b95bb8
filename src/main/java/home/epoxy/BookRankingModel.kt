/*
 * Chained setters record a book, its section, sensor data, a rank position, whether to show the
 * rank, and callbacks. bind copies them onto a HomeBookRankingItem and calls bindView, and unbind
 * removes the tap callback. Book, navigation and sensorData must be set before binding.
 */
package home.epoxy

import android.view.View
import android.view.ViewGroup
import app.model.Book
import app.model.StoreRecommend
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.VisibilityState
import com.alvozo.app.ui.home.ItemSensorData
import com.alvozo.app.ui.home.epoxy_models.HomeBookRankingItem

/**
 * Epoxy model of a HomeBookRankingItem, a book of a ranking section's carousel: position is its
 * zero-based rank, shown as a number when canFollowNumberTypeface is set. A tap reports the book,
 * its section and the cell's sensor data; visibility is reported with the sensor data.
 */
class BookRankingModel : EpoxyModel<HomeBookRankingItem>() {
    private var book: Book? = null
    private var recommend: StoreRecommend? = null
    private var sensorData: ItemSensorData? = null
    private var position = 0
    private var showRank = false
    private var clickListener: ((Book, StoreRecommend, ItemSensorData?) -> Unit)? = null
    private var visibleListener: ((Boolean?, ItemSensorData?) -> Unit)? = null
    private var fullVisibleListener: ((Boolean?, ItemSensorData) -> Unit)? = null

    /**
     * Like every setter here, this calls onMutation so Epoxy can reject edits once the model
     * belongs to a controller.
     */
    fun book(book: Book) = apply { onMutation(); this.book = book }

    fun navigation(recommend: StoreRecommend) = apply { onMutation(); this.recommend = recommend }

    fun sensorData(sensorData: ItemSensorData) = apply { onMutation(); this.sensorData = sensorData }

    fun position(position: Int) = apply { onMutation(); this.position = position }

    fun canFollowNumberTypeface(show: Boolean) = apply { onMutation(); showRank = show }

    fun onBookClickWithSensorData(listener: (Book, StoreRecommend, ItemSensorData?) -> Unit) =
        apply { onMutation(); clickListener = listener }

    fun onVisibleChange(listener: (Boolean?, ItemSensorData?) -> Unit) = apply { onMutation(); visibleListener = listener }

    fun onFullVisibleChange(listener: (Boolean?, ItemSensorData) -> Unit) = apply { onMutation(); fullVisibleListener = listener }

    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    /**
     * Overridden because Epoxy's default view type is read from the layout, which throws here.
     */
    override fun getViewType(): Int = 0

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

    /**
     * Wraps both width and height so the cell takes its own size inside the carousel.
     */
    override fun buildView(parent: ViewGroup): View =
        HomeBookRankingItem(parent.context).apply { layoutParams = ViewGroup.MarginLayoutParams(-2, -2) }

    /**
     * Each !! throws NullPointerException if its setter was never called.
     */
    override fun bind(view: HomeBookRankingItem) {
        view.book = book!!
        view.recommend = recommend!!
        view.sensorData = sensorData!!
        // The stored position is passed unchanged as the rank, so position 0 gives rank 0.
        view.rank = position
        view.showRank = showRank
        // The callback forwards the book and section the view reports rather than the model's. It
        // drops the view's middle argument and adds the model's sensorData as read at tap time.
        view.listener = clickListener?.let { listener -> { book, _, recommend -> listener(book, recommend, sensorData) } }
        view.bindView()
    }

    /**
     * Clearing it keeps a recycled view from invoking this model's callback.
     */
    override fun unbind(view: HomeBookRankingItem) {
        view.listener = null
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: HomeBookRankingItem) {
        when (visibilityState) {
            VisibilityState.VISIBLE -> visibleListener?.invoke(true, sensorData)
            VisibilityState.INVISIBLE -> visibleListener?.invoke(false, sensorData)
            // The full-impression listener needs non-null data, so it is skipped while sensorData
            // is null. Other states do nothing.
            VisibilityState.FULL_IMPRESSION_VISIBLE -> sensorData?.let { fullVisibleListener?.invoke(true, it) }
        }
    }

    /**
     * showRank counts toward equality, so toggling it forces a rebind, while click listeners count
     * only by whether one is set. hashCode hashes the same fields in the same order.
     */
    override fun equals(other: Any?): Boolean =
        other is BookRankingModel && super.equals(other) && book == other.book && recommend == other.recommend &&
            sensorData == other.sensorData && position == other.position && showRank == other.showRank &&
            (clickListener == null) == (other.clickListener == null)

    override fun hashCode(): Int =
        listOf(super.hashCode(), book, recommend, sensorData, position, showRank, clickListener != null).hashCode()
}
