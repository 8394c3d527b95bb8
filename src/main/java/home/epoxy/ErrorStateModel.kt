/*
 * Holds an image resource, a message resource and a retry callback. bind sets the image and
 * message, assigns the callback and calls bindRetryButton, and unbind removes the callback.
 */
package home.epoxy

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModel
import com.alvozo.app.ui.home.epoxy_models.RankErrorItem

/**
 * Epoxy model of a RankErrorItem, a section's failed or empty state: its image and message, and a
 * retry on a tap.
 */
class ErrorStateModel : EpoxyModel<RankErrorItem>() {
    /**
     * Both resource ids stay 0 unless drawableRes and titleRes are called.
     */
    private var drawableRes = 0
    private var titleRes = 0
    private var retryClick: (() -> Unit)? = null

    fun drawableRes(drawableRes: Int) = apply { onMutation(); this.drawableRes = drawableRes }

    fun titleRes(titleRes: Int) = apply { onMutation(); this.titleRes = titleRes }

    fun retryClick(listener: () -> Unit) = apply { onMutation(); retryClick = listener }

    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    override fun getViewType(): Int = 0

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

    override fun buildView(parent: ViewGroup): View =
        RankErrorItem(parent.context).apply { layoutParams = ViewGroup.MarginLayoutParams(-1, -2) }

    override fun bind(view: RankErrorItem) {
        view.setIconResource(drawableRes)
        view.setMessageResource(titleRes)
        // Passed unchanged, so a null callback reaches the view as null, and it is in place before
        // bindRetryButton runs.
        view.listener = retryClick
        view.bindRetryButton()
    }

    /**
     * Keeps a recycled view from running this model's retry.
     */
    override fun unbind(view: RankErrorItem) {
        view.listener = null
    }

    /**
     * Resource ids compare by value, and the retry callback only by whether one is set, so a new
     * lambda alone does not rebind.
     */
    override fun equals(other: Any?): Boolean =
        other is ErrorStateModel && super.equals(other) && drawableRes == other.drawableRes &&
            titleRes == other.titleRes && (retryClick == null) == (other.retryClick == null)

    override fun hashCode(): Int = listOf(super.hashCode(), drawableRes, titleRes, retryClick != null).hashCode()
}
