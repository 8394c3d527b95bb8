/*
 * Carries a section's recommend and a link callback into a TopTagsNewItem built in code; when
 * bound, it turns the tag id the view reports into that tag's link before calling back. Equality
 * checks the callback only for whether one is set.
 */
package home.epoxy

import android.view.View
import android.view.ViewGroup
import app.model.StoreRecommend
import com.airbnb.epoxy.EpoxyModel
import com.alvozo.app.ui.home.epoxy_models.TopTagsNewItem

/**
 * Epoxy model of a TopTagsNewItem, a section's row of top tags. The selected tag (the first one
 * when the row is drawn, then each one tapped) is reported by its link.
 */
class TopTagsNewModel : EpoxyModel<TopTagsNewItem>() {
    private var recommend: StoreRecommend? = null
    private var callback: ((String) -> Unit)? = null

    fun topTagsInfo(recommend: StoreRecommend) = apply { onMutation(); this.recommend = recommend }

    fun onCallback(listener: (String) -> Unit) = apply { onMutation(); callback = listener }

    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    override fun getViewType(): Int = 0

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

    override fun buildView(parent: ViewGroup): View =
        TopTagsNewItem(parent.context).apply { layoutParams = ViewGroup.MarginLayoutParams(-1, -2) }

    override fun bind(view: TopTagsNewItem) {
        // This throws if topTagsInfo was never called before binding.
        val recommend = recommend!!
        view.recommend = recommend
        // The id is looked up in recommend.tags: with tag ids 3 and 7, a report of 7 passes tag
        // 7's link, and an id that is not in the list throws NoSuchElementException.
        view.listener = callback?.let { listener -> { tagId -> listener(recommend.tags.first { it.id == tagId }.link) } }
        // The tags are populated after the listener is set.
        view.populateTags()
    }

    override fun unbind(view: TopTagsNewItem) {
        // This drops the callback so the recycled view reports no links for this section.
        view.listener = null
    }

    override fun equals(other: Any?): Boolean =
        other is TopTagsNewModel && super.equals(other) && recommend == other.recommend &&
            (callback == null) == (other.callback == null)

    override fun hashCode(): Int = listOf(super.hashCode(), recommend, callback != null).hashCode()
}
