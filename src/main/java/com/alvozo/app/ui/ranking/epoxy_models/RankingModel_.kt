package com.alvozo.app.ui.ranking.epoxy_models

import android.view.View
import android.view.ViewGroup
import app.model.RankBook
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.VisibilityState
import functions.Callback2
import functions.TwoArgCallback
import java.util.BitSet

/**
 * The Epoxy model of a BookRankingItem, a book of a ranking list: its book (required, bit 1 of
 * [assignedAttributes]) and zero-based rank; a tap on the book reports it with its rank, a tap
 * on one of its tags (an [ItemBtnEvents] action) reports the book carrying that tag, and its
 * visibility is reported with the book and rank.
 */
class RankingModel_ : EpoxyModel<BookRankingItem>() {
    /** The actions of a ranking row's buttons. */
    enum class ItemBtnEvents { TAG }

    val assignedAttributes = BitSet(2)
    var book: RankBook? = null
    var rank = 0
    var bookClickListener: ((RankBook, Int) -> Unit)? = null
    var actionClickListener: ((Any?) -> Unit)? = null
    var visibleChangeListener: ((RankBook?, Boolean?, Int?) -> Unit)? = null

    /** Epoxy's onMutation check for the controller that sets this model's fields directly. */
    fun notifyMutation() = onMutation()

    override fun addTo(controller: com.airbnb.epoxy.EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        check(assignedAttributes.get(1)) { "A value is required for book" }
    }

    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    override fun getViewType(): Int = 0

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

    override fun buildView(parent: ViewGroup): View =
        BookRankingItem(parent.context).apply { layoutParams = ViewGroup.MarginLayoutParams(-1, -2) }

    override fun bind(view: BookRankingItem) {
        view.book = book!!
        view.rank = rank
        view.mFlItemClick = bookClickListener?.let { listener -> Callback2 { clicked -> listener(clicked as RankBook, rank) } }
        view.listener = actionClickListener?.let { listener -> TwoArgCallback { _, clicked -> listener(clicked) } }
        view.bind()
    }

    override fun unbind(view: BookRankingItem) {
        view.mFlItemClick = null
        view.listener = null
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: BookRankingItem) {
        when (visibilityState) {
            VisibilityState.VISIBLE -> visibleChangeListener?.invoke(book, true, rank)
            VisibilityState.INVISIBLE -> visibleChangeListener?.invoke(book, false, rank)
        }
    }

    override fun equals(other: Any?): Boolean =
        other is RankingModel_ && super.equals(other) && book == other.book && rank == other.rank &&
            (bookClickListener == null) == (other.bookClickListener == null) &&
            (actionClickListener == null) == (other.actionClickListener == null)

    override fun hashCode(): Int =
        listOf(super.hashCode(), book, rank, bookClickListener != null, actionClickListener != null).hashCode()
}
