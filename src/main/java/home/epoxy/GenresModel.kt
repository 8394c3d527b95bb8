/*
 * Holds a section and a genre callback. bind puts the section on a GenresItem, passes the callback
 * unchanged and calls bindData, and unbind clears the callback and the view's touch listener. The
 * section must be set before binding.
 */
package home.epoxy

import android.view.View
import android.view.ViewGroup
import app.model.StoreCategoryNew
import app.model.StoreRecommend
import com.airbnb.epoxy.EpoxyModel
import com.alvozo.app.ui.home.epoxy_models.GenresItem

/**
 * Epoxy model of a GenresItem, a section's row of genres. A tap on a genre reports it.
 */
class GenresModel : EpoxyModel<GenresItem>() {
    private var recommend: StoreRecommend? = null
    private var itemCallback: ((StoreCategoryNew) -> Unit)? = null

    fun genresInfo(recommend: StoreRecommend) = apply { onMutation(); this.recommend = recommend }

    fun onItemCallback(listener: (StoreCategoryNew) -> Unit) = apply { onMutation(); itemCallback = listener }

    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    override fun getViewType(): Int = 0

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

    override fun buildView(parent: ViewGroup): View =
        GenresItem(parent.context).apply { layoutParams = ViewGroup.MarginLayoutParams(-1, -2) }

    override fun bind(view: GenresItem) {
        // Throws NullPointerException if genresInfo was never called.
        view.recommend = recommend!!
        view.listener = itemCallback
        view.bindData()
    }

    /**
     * Both are cleared so a reused view keeps neither this model's callback nor its touch
     * listener.
     */
    override fun unbind(view: GenresItem) {
        view.listener = null
        view.removeTouchListener()
    }

    /**
     * The section decides equality, and the callback counts only by presence. hashCode uses the
     * same terms.
     */
    override fun equals(other: Any?): Boolean =
        other is GenresModel && super.equals(other) && recommend == other.recommend &&
            (itemCallback == null) == (other.itemCallback == null)

    override fun hashCode(): Int = listOf(super.hashCode(), recommend, itemCallback != null).hashCode()
}
