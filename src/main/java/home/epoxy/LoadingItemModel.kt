/*
 * Epoxy model that drives a LoadingItem view, whose content is inflated in code from a layout
 * resource. It takes a required padding and an optional background colour. padding() and bg()
 * store their values and set bits in changedFlags, and addTo throws if padding was never supplied.
 * applyToView sets padding and colour on first bind. The diff bind compares against a previous
 * LoadingItemModel, changes only what differs, and falls back to white when the colour is dropped.
 * equals and hashCode compare padding by content, so two separate arrays holding the same values
 * count as equal.
 */
package home.epoxy

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import app.ui.binding.ItemHomeRecommendStateLoadingBinding
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GeneratedModel
import com.hotbuku.hotbuku.R
import com.alvozo.app.ui.home.epoxy_models.LoadingItem
import java.util.BitSet

class LoadingItemModel : EpoxyModel<Any>(), GeneratedModel<Any> {


    /**
     * Read as left, top, right, bottom, so the array must hold at least four entries or binding
     * throws ArrayIndexOutOfBoundsException.
     */
    var padding: IntArray? = null
    @ColorInt
    var color: Int = 0
    /**
     * Bit 0 means bg() was called and bit 1 means padding() was called; addTo requires only bit 1.
     */
    val changedFlags = BitSet(2)

    override fun bind(model: Any) {
        var view = model as LoadingItem;
        applyToView(view);
    }




    /**
     * Diff bind against an earlier LoadingItemModel; a previous model of another class gets a full
     * applyToView instead.
     */
    override fun bind(model: Any, previousModel: EpoxyModel<*>) {
        var view = model as LoadingItem;
        if (previousModel !is LoadingItemModel) {
            applyToView(view);
            return
        }

        val _prevModel = previousModel as LoadingItemModel;

        // contentEquals compares values, so a new array with the same values causes no setPadding
        // call. A differing array is applied through !!, which addTo's padding check backs.
        if (!padding.contentEquals(_prevModel.padding)) {
            val padding = this.padding!!
            view.setPadding(padding[0],padding[1],padding[2],padding[3])
        }

        // If both models set the same colour, nothing happens. If the colour is newly set or
        // different, it is applied. If it was dropped, the background resets to white; for
        // example, a previous bg(Color.RED) followed by no bg gives white.
        if (changedFlags.get(0)) {
            if (!_prevModel.changedFlags.get(0) || _prevModel.color != this.color) {
                view.setBackgroundColor(this.color)
            }
        } else {
            if (_prevModel.changedFlags.get(0)) {
                view.setBackgroundColor(Color.WHITE)
            }
        }
        return;
    }


    /**
     * The layout is inflated against the LoadingItem without attaching, so it gets layout params
     * suited to that parent, and is then added to it explicitly.
     */
    override fun buildView(parent: ViewGroup): View {
        val context: Context = parent.context
        var chapterLoading = LoadingItem(context, null, 0);
        val rootView = LayoutInflater.from(context).inflate(R.layout.item_home_recommend_state_loading, chapterLoading, false)
        chapterLoading.addView(rootView)
        // A generated ViewBinding's bind checks that the inflated layout contains the views the
        // binding expects and throws if one is missing.
        ItemHomeRecommendStateLoadingBinding.bind(rootView)

        // Full-width, content-height MarginLayoutParams replace whatever params the LoadingItem
        // had.
        chapterLoading.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return chapterLoading
    }


    override fun onVisibilityStateChanged(visibilityState: Int, model: Any) {
        var view = model as LoadingItem;
        super.onVisibilityStateChanged(visibilityState, view);
    }

    override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, totalViewHeight: Int, totalViewWidth: Int, model: Any) {
        var view = model as LoadingItem;
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, view);
    }





    /**
     * super.addTo registers the model first; after that, a model without padding() throws
     * IllegalStateException.
     */
    public override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller);
        if (!changedFlags.get(1)) {
            throw IllegalStateException("A value is required for padding");
        }
    }

    /**
     * Fails if a setter ran while the model was being bound; no other post-bind step happens on
     * the view.
     */
    override fun handlePostBind(view: Any, position: Int) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed during the bind call.",
            position
        );
    }


    override fun handlePreBind(epoxyHolder: com.airbnb.epoxy.EpoxyViewHolder, view: Any, position: Int) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            position
        );
    }

    /**
     * Takes all spans, so the row fills the grid width.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount;
    }

    public override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }



    override fun unbind(model: Any) {
        var view = model as LoadingItem;
        super.unbind(view);
    }

    /**
     * Colour is compared even when bg() was never called, in which case it is 0. Padding is
     * compared by content, and a null array equals only another null.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o == null || javaClass !== o.javaClass) {
            return false
        }
        if (!(super.equals(o))) {
            return false
        }

        var that = o as LoadingItemModel
        if (this.color != that.color) {
            return false
        }

        if (!this.padding.contentEquals(that.padding,)) {
            return false
        }

        return true
    }


    override fun hashCode(): Int {
        // Powers of 31 step over the generated fields that always hash to zero
        var result = super.hashCode()
        result = 28629151 * result + this.color;

        // contentHashCode matches the contentEquals used in equals: intArrayOf(16, 8, 16, 8) held
        // in two models hashes the same in both, and a null array gives 0.
        result = 31 * result + (padding.contentHashCode())

        return result
    }

    public override fun getViewType(): Int {
        return 0
    }

    override fun toString(): String {
        return "LoadingItemModel_{" +
                "color_Int=" + this.color +
                ", padding_IntArray=" + this.padding +
                "}" +
                super.toString();
    }

    /**
     * Keeps the LoadingItemModel type, so padding and bg can still be chained after it.
     */
    fun withId(id: String): LoadingItemModel {
        super.id(id)
        return this
    }

    fun withSpanSizeOverride(callback: EpoxyModel.SpanSizeOverrideCallback?): LoadingItemModel {
        super.spanSizeOverride(callback)
        return this
    }

    /**
     * After reset, padding must be set again before addTo accepts the model.
     */
    override fun reset(): EpoxyModel<Any> {
        changedFlags.clear()
        color = 0
        padding = null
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
     * Full bind. The !! throws if padding is null, which addTo rules out for added models.
     */
    fun applyToView(view: LoadingItem) {
        val padding = this.padding!!
        view.setPadding(
            padding[0],
            padding[1],
            padding[2],
            padding[3]
        )
        // Without bg() the background is white rather than colour 0, which would be transparent.
        if (changedFlags.get(0)) {
            view.setBackgroundColor((color))
        } else {
            view.setBackgroundColor(Color.WHITE)
        }
    }

    /** The setters HomeController calls: the row's padding (left, top, right, bottom) and background colour. */
    fun padding(padding: IntArray): LoadingItemModel {
        // Marks padding as supplied for the check in addTo.
        changedFlags.set(1)
        onMutation()
        this.padding = padding
        return this
    }

    fun bg(color: Int): LoadingItemModel {
        // Marks the colour as set, so even bg(0) is applied as transparent instead of falling back
        // to white.
        changedFlags.set(0)
        onMutation()
        this.color = color
        return this
    }
}
