/*
 * Handles a tap on one active-filter chip in the search result header. It removes that chip's view
 * from the filter group, resets the matching group in the filter panel, clears the matching
 * view-model filter, refreshes the filter state and searches the current keyword again. Index 0 is
 * lastSectionFilter with group 1, index 1 is categoryFilter with group 2, and any other value is
 * statusFilter with group 3.
 */
package app.search

import android.view.View
import app.ui.binding.ItemFilterSearchDisplayBinding
import app.ui.binding.SearchResultBinding
import com.alvozo.app.ui.search.result.SearchFilterLayout

class SearchEmptyTabClickListener(
    private val fragment: SearchResultFragment,
    private val binding: ItemFilterSearchDisplayBinding,
    private val layout: SearchFilterLayout,
    private val index: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (index) {
            0 -> {
                (fragment.binding as SearchResultBinding).filterGroup.removeView(binding.root)
                layout.resetGroupSelection(1, true)
                // The filter is cleared before updateFilterState and search are called, so both
                // run with it already unset.
                fragment.viewModel.lastSectionFilter = null
                fragment.updateFilterState()
                fragment.viewModel.search(fragment.keyword)
            }
            1 -> {
                (fragment.binding as SearchResultBinding).filterGroup.removeView(binding.root)
                layout.resetGroupSelection(2, true)
                fragment.viewModel.categoryFilter = null
                fragment.updateFilterState()
                fragment.viewModel.search(fragment.keyword)
            }
            else -> {
                (fragment.binding as SearchResultBinding).filterGroup.removeView(binding.root)
                layout.resetGroupSelection(3, true)
                fragment.viewModel.statusFilter = null
                fragment.updateFilterState()
                fragment.viewModel.search(fragment.keyword)
            }
        }
    }
}
