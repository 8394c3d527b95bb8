package rankingitem

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModel
import com.alvozo.app.ui.home.epoxy_models.RankErrorItem
import com.hotbuku.hotbuku.R

/**
 * The Epoxy model of a ranking with no books: the empty state's image and message in place of the
 * list. [assignId] gives it its one id.
 */
class RankingEmptyModel : EpoxyModel<RankErrorItem>() {
    fun assignId() = apply { id("rankingEmptyItem") }

    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    override fun getViewType(): Int = 0

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

    override fun buildView(parent: ViewGroup): View =
        RankErrorItem(parent.context).apply { layoutParams = ViewGroup.MarginLayoutParams(-1, -1) }

    override fun bind(view: RankErrorItem) {
        view.setIconResource(R.drawable.img_list_empty_state)
        view.setMessageResource(R.string.there_is_nothing)
    }
}
