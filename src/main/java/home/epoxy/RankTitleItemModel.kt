/*
 * An Epoxy model that builds a RankTitleItem view in code and pushes a section (recommend), a
 * ranking tab (rankTitle), optional top margin and top padding, and a tab-click callback onto it.
 * Most fluent setters record in the _epoxyGeneratedModel bit set that a value was given and call
 * onMutation, and addTo then rejects the model if recommend or rankTitle is missing. The
 * one-argument bind writes every value through bindItem, while the two-argument bind writes only
 * what differs from the previously bound model. handlePostBind then calls bindTitle, and equals
 * and hashCode cover the same values so Epoxy's diffing can tell when a rebind is needed.
 */
package home.epoxy

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import app.model.RankTitle
import app.model.StoreRecommend
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.alvozo.app.ui.home.HomeControllerItemClickDispatcher
import com.alvozo.app.ui.home.epoxy_models.RankTitleItem
import util.dpToPx
import java.util.BitSet

/**
 * Every instance reports view type 0 and spans the full row, and it refuses layout resources
 * because buildView creates the view.
 */
class RankTitleItemModel : EpoxyModel<RankTitleItem>(), GeneratedModel<RankTitleItem> {
    // Assigned properties: 0 margin, 1 paddingTop, 2 recommend, 3 rankTitle
    @JvmField
    val _epoxyGeneratedModel = BitSet(5)

    /**
     * This is a pixel top margin written to MarginLayoutParams, applied only when bit 0 is set.
     */
    @JvmField
    var margin: Int = 0
    /**
     * This is applied through setPadding, which also sets left, right and bottom padding to 0.
     */
    @JvmField
    var paddingTop: Int = 0
    /**
     * Nullable only so that reset can clear it; bind dereferences it with !!, which relies on the
     * check in addTo.
     */
    @JvmField
    var recommend: StoreRecommend? = null
    @JvmField
    var rankTitle: RankTitle? = null
    /**
     * This has no bit in the set: when onRankTitleClick is never called it stays null, and the
     * view receives null.
     */
    @JvmField
    var listener: ((RankTitle) -> Unit)? = null

    /**
     * Validation runs before bindTitle, so a model changed during bind is reported before the view
     * acts on its values.
     */
    override fun handlePostBind(view: RankTitleItem, position: Int) {
        // bindTitle runs last, after every property has been pushed to the view.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        view.bindTitle()
    }

    /**
     * The required-value checks run after the model is added, so a missing recommend or rankTitle
     * throws IllegalStateException while the controller builds, not later at the !! in bind.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)

        if (!_epoxyGeneratedModel.get(2)) {
            throw IllegalStateException("A value is required for recommend")
        }
        if (!_epoxyGeneratedModel.get(3)) {
            throw IllegalStateException("A value is required for rankTitle")
        }
    }

    /**
     * This checks that nothing changed between addTo and binding.
     */
    override fun handlePreBind(holder: EpoxyViewHolder, view: RankTitleItem, position: Int) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            position
        )
    }

    /**
     * This path has no earlier model to compare with, so every value is written.
     */
    public override fun bind(view: RankTitleItem) {
        bindItem(view)
    }

    override fun bind(view: RankTitleItem, previouslyBoundModel: EpoxyModel<*>) {
        // A previous model of another class gives nothing to compare with, so this falls back to a
        // full bind.
        if (previouslyBoundModel !is RankTitleItemModel) {
            bindItem(view)
            return
        }
        val previousAssigned = previouslyBoundModel._epoxyGeneratedModel
        // Only touch the view for values that differ from the previously bound model
        if (_epoxyGeneratedModel.get(0)) {
            // Margin is set on both models: the view is touched only when the value differs, e.g.
            // 8 after 0.
            if (margin != previouslyBoundModel.margin) {
                val mlp = view.layoutParams as ViewGroup.MarginLayoutParams
                mlp.topMargin = margin
                view.layoutParams = mlp
            }
        } else if (previousAssigned.get(0)) {
            val recyclerTopMargin = dpToPx(0).toInt()
            val mlp = view.layoutParams as ViewGroup.MarginLayoutParams
            mlp.topMargin = recyclerTopMargin
            view.layoutParams = mlp
        }
        // Only a change between set and unset counts as a difference here, matching equals and
        // hashCode, which look only at whether listener is null.
        if ((listener == null) != (previouslyBoundModel.listener == null)) {
            view.listener = listener
        }
        // recommend and rankTitle are compared with equals, not identity.
        if (recommend != previouslyBoundModel.recommend) {
            view.recommend = recommend!!
        }
        if (_epoxyGeneratedModel.get(1)) {
            if (paddingTop != previouslyBoundModel.paddingTop) {
                view.setPadding(0, paddingTop, 0, 0)
            }
        } else if (previousAssigned.get(1)) {
            view.applyTopPadding()
        }
        if (rankTitle != previouslyBoundModel.rankTitle) {
            view.rankTitle = rankTitle!!
        }
    }

    /**
     * This writes every value unconditionally. With no margin set, for example, topMargin becomes
     * the pixel value dpToPx gives for 0.
     */
    fun bindItem(view: RankTitleItem) {

        if (_epoxyGeneratedModel.get(0)
        ) {
            // The cast relies on buildView having given the view MarginLayoutParams. Reassigning
            // layoutParams makes the view request a new layout, so the changed margin takes
            // effect.
            val mlp = view.layoutParams as ViewGroup.MarginLayoutParams
            mlp.topMargin = margin
            view.layoutParams = mlp
        } else {
            // No margin assigned: fall back to the default top margin
            val recyclerTopMargin = dpToPx(0).toInt()
            val mlp = view.layoutParams as ViewGroup.MarginLayoutParams
            mlp.topMargin = recyclerTopMargin
            view.layoutParams = mlp
        }
        view.listener = listener

        view.recommend = recommend!!
        if (_epoxyGeneratedModel.get(1)) {
            view.setPadding(0,paddingTop,0,0)
        }else{
            view.applyTopPadding()
        }

        view.rankTitle = rankTitle!!
        }

    /**
     * This overload is not an override; it only returns this type so calls can be chained.
     */
    fun id(id: String): RankTitleItemModel {
        super.id(id)
        return this
    }

    /**
     * No layout resource backs this model, so any request for one throws.
     */
    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException(
            "Layout resources are unsupported for views created " + "programmatically."
        )
    }

    override fun getViewType(): Int {
        return 0
    }

    /**
     * reset clears both the bits and the fields, so recommend and rankTitle must be set again
     * before the model can pass addTo.
     */
    override fun reset(): RankTitleItemModel {
        _epoxyGeneratedModel.clear()
        recommend = null
        rankTitle = null
        listener = null
        margin = 0
        paddingTop = 0
        super.reset()
        return this
    }

    /**
     * The model always takes the whole row: with totalSpanCount 3 it returns 3, whatever the
     * position.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    /**
     * The MarginLayoutParams set here is what the casts in bind and bindItem rely on.
     */
    override fun buildView(parent: ViewGroup): View {
        val _view = RankTitleItem(parent.context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return _view
    }

    /**
     * Like the other id overloads, this only forwards to super and narrows the return type for
     * chaining.
     */
    override fun id(id: Long): RankTitleItemModel {
        super.id(id)
        return this
    }

    override fun id(id: CharSequence?): RankTitleItemModel {
        super.id(id)
        return this
    }

    override fun id(key: CharSequence?, vararg other: CharSequence?): RankTitleItemModel {
        super.id(key, *other)
        return this
    }

    override fun id(
        key1: CharSequence?,
        key2: Long
    ): RankTitleItemModel {
        super.id(key1, key2)
        return this
    }

    override fun id(vararg _epoxyIdHashCodes: Number?): RankTitleItemModel {
        super.id(*_epoxyIdHashCodes)
        return this
    }

    override fun id(
        id1: Long,
        id2: Long
    ): RankTitleItemModel {
        super.id(id1, id2)
        return this
    }

    override fun layout(@LayoutRes layoutRes: Int): RankTitleItemModel {
        throw UnsupportedOperationException(
            "Layout resources are unsupported with programmatic " +
                    "views."
        )
    }

    override fun show(): RankTitleItemModel {
        super.show()
        return this
    }

    override fun show(show: Boolean): RankTitleItemModel {
        super.show(show)
        return this
    }

    override fun hide(): RankTitleItemModel {
        super.hide()
        return this
    }
    override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float,
                                     totalHeightPx: Int, totalWidthPx: Int, view: RankTitleItem) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalHeightPx, totalWidthPx, view)
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: RankTitleItem) {
        super.onVisibilityStateChanged(visibilityState, view)
    }

    /**
     * Clearing the listener keeps the recycled view from holding on to the old callback.
     */
    override fun unbind(view: RankTitleItem) {
        super.unbind(view)
        view.listener = null
    }

    override fun toString(): String {
        return ("RankTitleItemModel_{" +
                "margin_Int=" + margin +
                ", paddingTop_Int=" + paddingTop +
                ", recommend_StoreRecommend=" + recommend +
                ", rankTitle_RankTitle=" + rankTitle +"}"
                + super.toString())
    }

    /**
     * The field order differs from hashCode, but both cover the same values. A listener that is a
     * different lambda on each build still compares equal as long as both are non-null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RankTitleItemModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }

        if (margin != other.margin) {
            return false
        }
        if (paddingTop != other.paddingTop) {
            return false
        }


        if (recommend != other.recommend) {
            return false
        }
        if (rankTitle != other.rankTitle) {
            return false
        }
        if ((listener == null) != (other.listener == null)) {
            return false
        }

        return true
    }

    /**
     * The listener adds only 1 or 0, so a new non-null lambda does not change the hash.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 28629151 * result + margin
        result = 31 * result + paddingTop
        result = 31 * result + (recommend?.hashCode() ?: 0)
        result = 31 * result + (rankTitle?.hashCode() ?: 0)
        result = 31 * result + (if (listener != null) 1 else 0)
        return result
    }

    override fun spanSizeOverride(spanSizeOverride: SpanSizeOverrideCallback?): RankTitleItemModel {
        super.spanSizeOverride(spanSizeOverride)
        return this
    }

    /** The setters HomeController calls: the section, the ranking tab, top padding and margin, and the tab click. */
    fun navigation(recommend: StoreRecommend): RankTitleItemModel {
        // Bit 2 is what addTo checks for recommend. onMutation runs before the write, so Epoxy can
        // reject a change to a model it has already added.
        _epoxyGeneratedModel.set(2)
        onMutation()
        this.recommend = recommend
        return this
    }

    fun rankTitle(rankTitle: RankTitle): RankTitleItemModel {
        _epoxyGeneratedModel.set(3)
        onMutation()
        this.rankTitle = rankTitle
        return this
    }

    fun paddingTop(paddingTop: Int): RankTitleItemModel {
        _epoxyGeneratedModel.set(1)
        onMutation()
        this.paddingTop = paddingTop
        return this
    }

    fun topMargin(margin: Int): RankTitleItemModel {
        _epoxyGeneratedModel.set(0)
        onMutation()
        this.margin = margin
        return this
    }

    /**
     * No bit is set, so addTo never requires a listener.
     */
    fun onRankTitleClick(listener: (RankTitle) -> Unit): RankTitleItemModel {
        onMutation()
        this.listener = listener
        return this
    }
}
