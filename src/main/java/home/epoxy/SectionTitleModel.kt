/*
 * Gathers a section header's settings through chained setters, each guarded by Epoxy's onMutation,
 * and writes them onto a TitleItem built in code when bound. The view's listener is wrapped so
 * that a tap hands the caller the section's moreLink rather than the section itself. Equality
 * covers every setting but checks the click listener only for whether one is set, so swapping one
 * listener for another does not count as a change.
 */
package home.epoxy

import android.view.View
import android.view.ViewGroup
import app.model.StoreRecommend
import com.airbnb.epoxy.EpoxyModel
import com.alvozo.app.ui.home.epoxy_models.TitleItem

/**
 * Epoxy model of a TitleItem, a store section's header: its padding (left, top, right, bottom),
 * background drawable and top margin (px); a tap reports the section's more link.
 */
class SectionTitleModel : EpoxyModel<TitleItem>() {
    private var recommend: StoreRecommend? = null
    private var topMargin = 0
    /**
     * Four entries are expected; the array is kept as passed and compared by content, so two
     * arrays holding 0, 8, 0, 8 are equal.
     */
    private var padding: IntArray = intArrayOf(0, 0, 0, 0)
    private var backgroundRes = 0
    private var titleClick: ((String) -> Unit)? = null

    fun navigation(recommend: StoreRecommend) = apply { onMutation(); this.recommend = recommend }

    fun topMargin(topMargin: Int) = apply { onMutation(); this.topMargin = topMargin }

    fun padding(padding: IntArray) = apply { onMutation(); this.padding = padding }

    fun backgroundRes(backgroundRes: Int) = apply { onMutation(); this.backgroundRes = backgroundRes }

    fun onTitleClick(listener: (String) -> Unit) = apply { onMutation(); titleClick = listener }

    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    override fun getViewType(): Int = 0

    /**
     * The header always spans the full row: with 4 spans it takes all 4.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

    /**
     * Width MATCH_PARENT (-1) and height WRAP_CONTENT (-2), as margin params so that bind can set
     * the top margin.
     */
    override fun buildView(parent: ViewGroup): View =
        TitleItem(parent.context).apply { layoutParams = ViewGroup.MarginLayoutParams(-1, -2) }

    override fun bind(view: TitleItem) {
        // navigation must be called before the model is bound, or this throws
        // NullPointerException.
        view.recommend = recommend!!
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.topMargin = topMargin
            view.layoutParams = it
        }
        view.setPadding(padding)
        view.setBackgroundRes(backgroundRes)
        view.listener = titleClick?.let { click -> { section: StoreRecommend -> click(section.moreLink) } }
        // This runs last, once every setting and the listener are on the view.
        view.bindRecommend()
    }

    override fun unbind(view: TitleItem) {
        // A recycled view keeps no callback from this model.
        view.listener = null
    }

    override fun equals(other: Any?): Boolean =
        other is SectionTitleModel && super.equals(other) && recommend == other.recommend &&
            topMargin == other.topMargin && padding.contentEquals(other.padding) &&
            backgroundRes == other.backgroundRes && (titleClick == null) == (other.titleClick == null)

    override fun hashCode(): Int =
        listOf(super.hashCode(), recommend, topMargin, padding.contentHashCode(), backgroundRes, titleClick != null).hashCode()
}
