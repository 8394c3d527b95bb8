/*
 * Gathers a top-tag section's error settings through setters guarded by onMutation and applies
 * them to an ErrorItem built in code when bound. The retry listener given to the view ignores what
 * the view passes and reports the section's type as read at bind time. Equality compares every
 * setting but checks the retry listener only for whether one is set.
 */
package home.epoxy

import android.view.View
import android.view.ViewGroup
import app.model.StoreRecommend
import com.airbnb.epoxy.EpoxyModel
import com.alvozo.app.ui.home.epoxy_models.ErrorItem

/**
 * Epoxy model of an ErrorItem, the failed state of a top-tag section: its background colour and
 * image; a tap retries, reporting the section's type.
 */
class TopTagErrorModel : EpoxyModel<ErrorItem>() {
    private var recommend: StoreRecommend? = null
    private var bg = 0
    private var drawableRes = 0
    private var retryOnClick: ((Int) -> Unit)? = null

    fun navigation(recommend: StoreRecommend) = apply { onMutation(); this.recommend = recommend }

    fun bg(bg: Int) = apply { onMutation(); this.bg = bg }

    fun drawableRes(drawableRes: Int) = apply { onMutation(); this.drawableRes = drawableRes }

    fun retryOnClick(listener: (Int) -> Unit) = apply { onMutation(); retryOnClick = listener }

    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    override fun getViewType(): Int = 0

    /**
     * The error row always spans the full width of the grid.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

    override fun buildView(parent: ViewGroup): View =
        ErrorItem(parent.context).apply { layoutParams = ViewGroup.MarginLayoutParams(-1, -2) }

    override fun bind(view: ErrorItem) {
        // The section is read once into a local, so the retry lambda keeps this section even if
        // the field is set again later; this throws if navigation was never called.
        val recommend = recommend!!
        view.recommend = recommend
        view.setBackgroundColor(bg)
        view.setErrorImage(drawableRes)
        // Without a retry listener the view gets null, so a tap reports nothing.
        view.listener = retryOnClick?.let { listener -> { _ -> listener(recommend.type) } }
        view.bindRetryClick()
    }

    override fun unbind(view: ErrorItem) {
        // This is cleared so a recycled view no longer retries for this section.
        view.listener = null
    }

    override fun equals(other: Any?): Boolean =
        other is TopTagErrorModel && super.equals(other) && recommend == other.recommend && bg == other.bg &&
            drawableRes == other.drawableRes && (retryOnClick == null) == (other.retryOnClick == null)

    override fun hashCode(): Int = listOf(super.hashCode(), recommend, bg, drawableRes, retryOnClick != null).hashCode()
}
