package app.discount

import androidx.recyclerview.widget.RecyclerView
import com.alvozo.app.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener

/**
 * The discount list's load-more listener: near the list's end it marks a load, shows the loading
 * footer and asks the view model for the next page.
 */
class ActionFunction(
    private val fragment: DiscountFragment,
    layoutManager: RecyclerView.LayoutManager,
) : LoadMoreRecyclerViewScrollListener(layoutManager) {

    override fun fetchMoreData() {
        setIsLoadMore(true)
        fragment.getController().showLoadMore()
        fragment.discountViewModel.run {
            page += 1
            loadBooks()
        }
    }
}
