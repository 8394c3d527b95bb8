/*
 * Epoxy model for a full-width payment loading row whose view is built in code rather than from a
 * layout resource. buildView wraps the inflated item_payment_state_loading layout in a
 * PaymentLoadingItem. The model has no attributes, so both bind overloads do nothing. The pre-bind
 * and post-bind hooks check that the model was not changed after being added to a controller. The
 * fluent overrides call super and return this typed as this model's EpoxyModel.
 */
package app.rewards.models

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GeneratedModel
import com.hotbuku.hotbuku.R
import com.alvozo.app.ui.rewards.epoxy.PaymentLoadingItem

import app.ui.binding.ChapterLoadingBinding

/**
 * Epoxy model that builds the payment loading state view in code.
 */
class PaymentLoadingItemModel : EpoxyModel<PaymentLoadingItem>(), GeneratedModel<PaymentLoadingItem> {

    override fun handlePostBind(view: PaymentLoadingItem, position: Int) {
        // Runs after binding, so a change made inside the bind call is caught against the state
        // recorded when the model was added.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        // Records the model's state after super.addTo registers it; the pre-bind and post-bind
        // checks compare against that record.
        addWithDebugValidation(controller)
    }

    override fun handlePreBind(epoxyHolder: com.airbnb.epoxy.EpoxyViewHolder, view: PaymentLoadingItem, position: Int) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            position
        )
    }

    /**
     * Left empty because the model holds no data to push into the view.
     */
    override fun bind(view: PaymentLoadingItem) {

    }

    override fun buildView(parent: ViewGroup): View {
        val context = parent.context
        // Created with no attribute set and default style 0, since no XML inflates this wrapper.
        val item = PaymentLoadingItem(context, null, 0)
        // Inflated with attachToRoot false so the item supplies layout params, and then added to
        // the item by hand.
        val view = LayoutInflater.from(context).inflate(R.layout.item_payment_state_loading, item, false)
        item.addView(view)
        ChapterLoadingBinding.bind(view)
        // Width fills the parent and height wraps the loading content.
        item.layoutParams =
            ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        return item
    }

    /**
     * Every instance gets the same fixed id, so a controller should hold at most one of these rows
     * at a time.
     */
    fun defaultId(): PaymentLoadingItemModel {
        super.id("paymentLoadingItem")
        return this
    }

    /**
     * The model has no fields of its own, so equality is the same class plus whatever super.equals
     * compares.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is PaymentLoadingItemModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        return true
    }

    override fun getDefaultLayout(): Int {
        // Throws because the view comes from buildView; layout() below refuses resource ids for
        // the same reason.
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    /**
     * Takes the whole row, so a grid with 3 spans gives it all 3.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

    /**
     * Returns a fixed 0 rather than deriving a view type from a layout, which this model cannot
     * supply.
     */
    override fun getViewType(): Int = 0

    // 923521 = 31^4
    override fun hashCode(): Int = super.hashCode() * 923521

    override fun hide(): EpoxyModel<PaymentLoadingItem> {
        super.hide()
        return this
    }

    override fun id(id: Long): EpoxyModel<PaymentLoadingItem> {
        super.id(id)
        return this
    }

    override fun layout(layoutRes: Int): EpoxyModel<PaymentLoadingItem> {
        throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")
    }

    /**
     * Forwards to super with nothing added; the next override does the same.
     */
    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        view: PaymentLoadingItem
    ) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view)
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: PaymentLoadingItem) {
        super.onVisibilityStateChanged(visibilityState, view)
    }

    /**
     * Delegates to super and returns this model so calls can be chained.
     */
    override fun reset(): EpoxyModel<PaymentLoadingItem> {
        super.reset()
        return this
    }

    override fun show(): EpoxyModel<PaymentLoadingItem> {
        super.show()
        return this
    }

    override fun spanSizeOverride(
        spanSizeCallback: EpoxyModel.SpanSizeOverrideCallback?
    ): EpoxyModel<PaymentLoadingItem> {
        super.spanSizeOverride(spanSizeCallback)
        return this
    }

    override fun toString(): String {
        // Puts a fixed prefix with empty braces, since there are no fields, in front of super's
        // text.
        return "PaymentLoadingItemModel_{}" + super.toString()
    }

    override fun unbind(view: PaymentLoadingItem) {
        super.unbind(view)
    }

    /**
     * This bind overload ignores the previously bound model, since there is nothing to diff.
     */
    override fun bind(view: PaymentLoadingItem, previouslyBoundModel: EpoxyModel<*>) {
    }

    /**
     * This id overload and the ones below forward their arguments to super and return this model.
     */
    override fun id(vararg ids: Number?): EpoxyModel<PaymentLoadingItem> {
        super.id(*ids)
        return this
    }

    override fun show(show: Boolean): EpoxyModel<PaymentLoadingItem> {
        super.show(show)
        return this
    }

    override fun id(id1: Long, id2: Long): EpoxyModel<PaymentLoadingItem> {
        super.id(id1, id2)
        return this
    }

    override fun id(key: CharSequence?): EpoxyModel<PaymentLoadingItem> {
        super.id(key)
        return this
    }

    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): EpoxyModel<PaymentLoadingItem> {
        super.id(key, *otherKeys)
        return this
    }

    override fun id(key: CharSequence?, id: Long): EpoxyModel<PaymentLoadingItem> {
        super.id(key, id)
        return this
    }
}
