/*
 * Epoxy model that drives a FooterChangeItem view, which is built in code and spans the full grid
 * width. Chained setters record the recommendation, the load state, the position and a click
 * listener. The two required setters mark bits in changedFlags, so addTo can reject a model that
 * lacks recommend or state. On first bind, applyToView pushes every field to the view. On a rebind
 * against an earlier FooterChangeItemModel, only the fields that differ are pushed. equals and
 * hashCode cover the same fields and check the listener only for presence. unbind clears the
 * listener and disposes the view.
 */
package home.epoxy

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import app.model.StoreRecommend
import util.dpToPx
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GeneratedModel
import com.alvozo.app.ui.home.HomeControllerCallback
import com.alvozo.app.ui.home.epoxy_models.FooterChangeItem
import com.elritix.domain.model.State
import java.util.BitSet

/**
 * Typed over Any, so each view argument is cast to FooterChangeItem, and any other view type fails
 * with ClassCastException.
 */
class FooterChangeItemModel : EpoxyModel<Any>(), GeneratedModel<Any> {


    var index: Int = 0
    var recommend: StoreRecommend? = null
    var listener: ((Int, StoreRecommend) -> Unit)? = null
    var state: State? = null
    /**
     * Bits 3 and 4 are set by navigation and state and are checked by addTo. Bit 2 selects the top
     * margin and bit 1 selects the background, both in applyToView and in bind. reset clears all
     * bits.
     */
    val changedFlags = BitSet(6)
    override fun bind(model: Any) {
        var item2 = model as FooterChangeItem;
        applyToView(item2);
    }


    /**
     * Diff bind: if the previous model is of another class, everything is applied. Otherwise only
     * fields that differ from the previous model are pushed to the already bound view, which
     * avoids repeating setter calls for unchanged values.
     */
    override fun bind(model: Any, previousModel: EpoxyModel<*>) {
        var item2 = model as FooterChangeItem;
        if (previousModel !is FooterChangeItemModel) {
            applyToView(item2);
            return
        }
        var _prevModel = previousModel as FooterChangeItemModel;
        // If flag 2 was set before and is now clear, the top margin goes back to the value
        // applyToView uses when the flag is clear.
        if (previousModel.changedFlags.get(2) && !changedFlags.get(2)) {
            val topMargin = dpToPx(0).toInt()
            val params = item2.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = topMargin
            item2.layoutParams = params
        }

        // If flag 1 was set before and is now clear, the background goes back to the white that
        // applyToView uses when the flag is clear.
        if (previousModel.changedFlags.get(1) && !changedFlags.get(1)) {
            item2.setBackgroundColor(Color.WHITE)
        }


        if (index != _prevModel.index) {
            item2.index = index
        }

        // The listener is compared only by nullness, which is the same test that equals uses.
        if (
            (listener == null) != (_prevModel.listener == null)) {
            item2.listener = listener
        }
        // addTo rejects models without recommend or state, so for a validated model the !! here
        // and below finds a value.
        if (recommend != _prevModel.recommend) {
            item2.recommend = recommend!!
        }
        if (state != _prevModel.state) {
            item2.state = state!!
        }
    }

    /**
     * Installs MarginLayoutParams, which applyToView and bind cast to when they set the top
     * margin; any other params type would throw ClassCastException there.
     */
    override fun buildView(parent: ViewGroup): View {
        val view = FooterChangeItem(parent.context);
        view.layoutParams =
            ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return view;
    }

    /**
     * Clearing the listener before dispose means the recycled view keeps no reference to this
     * model's lambda.
     */
    override fun unbind(model: Any) {
        var item2 = model as FooterChangeItem;
        super.unbind(item2);
        item2.listener = null
        item2.dispose()
    }

    override fun onVisibilityStateChanged(visibilityState: Int, model: Any) {
        var item2 = model as FooterChangeItem;
        super.onVisibilityStateChanged(visibilityState, item2);
    }

    override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, totalViewHeight: Int, totalViewWidth: Int, model: Any) {
        var item2 = model as FooterChangeItem;
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, item2);
    }



    /**
     * super.addTo runs first and the required-field checks run after it. A model built without
     * navigation() or without state() throws IllegalStateException here.
     */
    public override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller);
        if (!changedFlags.get(3)) {
            throw IllegalStateException("A value is required for recommend");
        }
        if (!changedFlags.get(4)) {
            throw IllegalStateException("A value is required for state");
        }

    }

    public override fun getViewType(): Int {
        return 0
    }

    /**
     * Checks that the model was not mutated while binding, then lets the view finish its setup
     * with startLoadingAnimation.
     */
    override fun handlePostBind(view: Any, position: Int) {
        var item2 = view as FooterChangeItem;
        validateStateHasNotChangedSinceAdded(
            "The model was changed during the bind call.",
            position
        );
        // Reached only if validation did not throw, so the animation starts only for a model that
        // was not mutated during bind.
        item2.startLoadingAnimation();
    }


    /**
     * Fails if the model was mutated after addTo but before it is bound; every setter calls
     * onMutation.
     */
    override fun handlePreBind(epoxyHolder: com.airbnb.epoxy.EpoxyViewHolder, view: Any, position: Int) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            position
        );
    }

    /**
     * Always returns the full span count, so the row fills the grid width; with 3 spans it returns
     * 3.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount;
    }

    /**
     * The view comes from buildView, so there is no layout resource, and layout() below rejects
     * one as well.
     */
    public override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Models are equal when the base fields, index, recommend and state all match and both or
     * neither have a listener; the lambdas themselves are not compared.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o == null || javaClass !== o.javaClass) {
            return false
        }
        if (!super.equals(o)) {
            return false
        }

        var that = o as FooterChangeItemModel
        if (this.index != that.index) {
            return false
        }

        if (this.recommend != that.recommend) {
            return false
        }
        if (this.state != that.state) {
            return false
        }
        if ((this.listener == null) != (that.listener == null)) {
            return false
        }


        return true
    }

    override fun hashCode(): Int {
        // Powers of 31 step over the generated fields that always hash to zero
        var result = super.hashCode()
        result = 28629151 * result + index

        result = 29791 * result + (recommend?.hashCode() ?: 0)

        result = 31 * result + (state?.hashCode() ?: 0)

        // The listener adds 1 or 0, which agrees with equals checking only whether a listener is
        // present.
        result = 31 * result + (if (listener != null) 1 else 0)

        return result
    }

    override fun toString(): String {
        return "FooterChangeItemModel_{" +
                "index_Int=" + index +
                ", color_Int=0" +
                ", margin_Int=0" +
                ", recommend_StoreRecommend=" + recommend +
                ", state_State=" + state +
                "}" +
                super.toString()
    }

    /**
     * Returns the concrete type, so a call chain can go on to navigation, state and the other
     * setters; the id overloads below return EpoxyModel instead.
     */
    fun withId(id: String): FooterChangeItemModel {
        super.id(id)
        return this
    }

    fun withSpanSizeOverride(callback: EpoxyModel.SpanSizeOverrideCallback?): FooterChangeItemModel {
        super.spanSizeOverride(callback)
        return this
    }

    /**
     * Because changedFlags is cleared, navigation and state must be called again before the model
     * can pass addTo.
     */
    override fun reset(): EpoxyModel<Any> {
        changedFlags.clear()
        index = 0
        recommend = null
        state = null
        listener = null
        super.reset()
        return this
    }

    override fun hide(): EpoxyModel<Any> {
        super.hide()
        return this
    }

    override fun show(): EpoxyModel<Any> {
        super.show()
        return this
    }

    override fun show(show: Boolean): EpoxyModel<Any> {
        super.show(show)
        return this
    }

    override fun layout(layoutRes: Int): EpoxyModel<Any> {
        throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")
    }

    override fun spanSizeOverride(spanSizeCallback: EpoxyModel.SpanSizeOverrideCallback?): EpoxyModel<Any> {
        super.spanSizeOverride(spanSizeCallback)
        return this
    }

    override fun id(id: Long): EpoxyModel<Any> {
        super.id(id)
        return this
    }

    override fun id(vararg ids: Number?): EpoxyModel<Any> {
        super.id(*ids)
        return this
    }

    override fun id(id1: Long, id2: Long): EpoxyModel<Any> {
        super.id(id1, id2)
        return this
    }

    override fun id(key: CharSequence?): EpoxyModel<Any> {
        super.id(key)
        return this
    }

    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): EpoxyModel<Any> {
        super.id(key, *otherKeys)
        return this
    }

    override fun id(key: CharSequence?, id: Long): EpoxyModel<Any> {
        super.id(key, id)
        return this
    }



    /**
     * Full bind, used on first bind or when the previous model has a different class. The !! calls
     * throw if recommend or state is null, which addTo prevents for added models.
     */
    fun applyToView(item: FooterChangeItem) {
        if (changedFlags.get(2)) {
            val params = item.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = 0
            item.layoutParams = params
        } else {
            val topMargin = dpToPx(0).toInt()
            val params = item.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = topMargin
            item.layoutParams = params
        }

        // A set flag 1 gives a transparent background, and a clear flag 1 gives white.
        if (changedFlags.get(1)) {
            item.setBackgroundColor(Color.TRANSPARENT)
        } else {
            item.setBackgroundColor(Color.WHITE)
        }

        item.index = index
        item.listener = listener

        item.recommend = recommend!!
        item.state = state!!
    }

    /** The setters HomeController calls: the section, its load state, its position and the change click. */
    fun navigation(recommend: StoreRecommend): FooterChangeItemModel {
        // Marks recommend as supplied; addTo checks this bit.
        changedFlags.set(3)
        onMutation()
        this.recommend = recommend
        return this
    }

    fun state(state: State): FooterChangeItemModel {
        // Marks state as supplied, the other bit that addTo requires.
        changedFlags.set(4)
        onMutation()
        this.state = state
        return this
    }

    /**
     * No flag is set, so index is optional and stays 0 unless this is called; onChangeClick below
     * is optional in the same way.
     */
    fun position(index: Int): FooterChangeItemModel {
        onMutation()
        this.index = index
        return this
    }

    fun onChangeClick(listener: (Int, StoreRecommend) -> Unit): FooterChangeItemModel {
        onMutation()
        this.listener = listener
        return this
    }
}
