/*
 * Holds a section and a channel tap callback set by chained setters. bind passes the section to a
 * ChannelsItem, adapts the callback and calls bindData, and unbind clears the callback and the
 * view's touch listener. The section must be set before binding.
 */
package home.epoxy

import android.view.View
import android.view.ViewGroup
import app.model.StoreRecommend
import com.airbnb.epoxy.EpoxyModel
import com.alvozo.app.ui.home.epoxy_models.ChannelsItem

/**
 * Epoxy model of a ChannelsItem, a section's row of channels. A tap on a channel reports its link
 * and name (the click handler opens the link).
 */
class ChannelsModel : EpoxyModel<ChannelsItem>() {
    private var recommend: StoreRecommend? = null
    private var moreClick: ((String, String) -> Unit)? = null

    fun channeldata(recommend: StoreRecommend) = apply { onMutation(); this.recommend = recommend }

    fun channelItemMoreClick(listener: (String, String) -> Unit) = apply { onMutation(); moreClick = listener }

    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    override fun getViewType(): Int = 0

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

    override fun buildView(parent: ViewGroup): View =
        ChannelsItem(parent.context).apply { layoutParams = ViewGroup.MarginLayoutParams(-1, -2) }

    override fun bind(view: ChannelsItem) {
        view.recommend = recommend!!
        // The view reports a section and a position. The position indexes that section's channels,
        // and the chosen channel's appLink and channelName are passed on. A position outside
        // channels throws.
        view.listener = moreClick?.let { listener ->
            { recommend, position -> recommend.channels[position].let { listener(it.appLink, it.channelName) } }
        }
        view.bindData()
    }

    override fun unbind(view: ChannelsItem) {
        view.listener = null
        view.removeTouchListener()
    }

    /**
     * The callback counts only by whether it is set.
     */
    override fun equals(other: Any?): Boolean =
        other is ChannelsModel && super.equals(other) && recommend == other.recommend &&
            (moreClick == null) == (other.moreClick == null)

    override fun hashCode(): Int = listOf(super.hashCode(), recommend, moreClick != null).hashCode()
}
