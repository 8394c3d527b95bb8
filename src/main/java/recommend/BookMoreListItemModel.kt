/*
 * Builds a BookMoreListItem in code rather than from a layout resource and spans the full grid
 * width. Each setter marks what was given and reports the change to Epoxy before storing it. addTo
 * then insists a book was set, and bind copies the fields into the view before calling bindBook.
 * Equality ignores what the two callbacks are and checks only whether each is set.
 */
package recommend

import android.view.View
import android.view.ViewGroup
import app.model.Book
import com.airbnb.epoxy.EpoxyModel
import com.alvozo.app.ui.home.ItemSensorData
import com.alvozo.app.ui.home.more.BookMoreListItem
import java.util.BitSet

/**
 * The Epoxy model of a BookMoreListItem, a book row of the store's more, recommend and discount
 * lists: its book (required, bit 1 of [assignedAttributes]), sensor data (bit 2), the row's tap
 * (the book) and the tag's tap (the tag).
 */
class BookMoreListItemModel : EpoxyModel<BookMoreListItem>() {
    /**
     * Only bits 1 and 2 are ever set, by book and sensorData; addTo fails unless bit 1 is set.
     */
    val assignedAttributes = BitSet(3)
    var book: Book? = null
    var sensorData: ItemSensorData? = null
    var listener: ((Book) -> Unit)? = null
    var tagClick: ((String) -> Unit)? = null

    /** Epoxy's onMutation check for callers that set this model's fields directly. */
    fun notifyMutation() = onMutation()

    /**
     * onMutation comes before the field changes, so Epoxy's check against changing a model already
     * added to a controller runs before any state moves.
     */
    fun book(book: Book) = apply { assignedAttributes.set(1); onMutation(); this.book = book }

    fun sensorData(sensorData: ItemSensorData) = apply { assignedAttributes.set(2); onMutation(); this.sensorData = sensorData }

    fun listener(listener: (Book) -> Unit) = apply { onMutation(); this.listener = listener }

    fun tagClick(tagClick: (String) -> Unit) = apply { onMutation(); this.tagClick = tagClick }

    override fun addTo(controller: com.airbnb.epoxy.EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // This runs after the model is added: a model with no book throws IllegalStateException
        // here rather than failing later in bind.
        check(assignedAttributes.get(1)) { "A value is required for book" }
    }

    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    override fun getViewType(): Int = 0

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

    override fun buildView(parent: ViewGroup): View =
        BookMoreListItem(parent.context).apply { layoutParams = ViewGroup.MarginLayoutParams(-1, -2) }

    override fun bind(view: BookMoreListItem) {
        // The book is non-null here only because addTo's check passed.
        view.book = book!!
        sensorData?.let { view.sensorData = it }
        view.listener = listener
        view.mFlItemClick = tagClick
        view.bindBook()
    }

    override fun unbind(view: BookMoreListItem) {
        // Clearing both callbacks stops a recycled view from calling back into this model's
        // lambdas.
        view.listener = null
        view.mFlItemClick = null
    }

    /**
     * A fresh lambda on every build does not make the model unequal, so Epoxy does not rebind just
     * for it. Only a callback that goes from set to unset, or back, counts as a change; hashCode
     * below follows the same rule.
     */
    override fun equals(other: Any?): Boolean =
        other is BookMoreListItemModel && super.equals(other) && book == other.book &&
            sensorData == other.sensorData && (listener == null) == (other.listener == null) &&
            (tagClick == null) == (other.tagClick == null)

    override fun hashCode(): Int =
        listOf(super.hashCode(), book, sensorData, listener != null, tagClick != null).hashCode()
}
