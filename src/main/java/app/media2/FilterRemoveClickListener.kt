/*
 * Removes an applied filter chip from the tag book list when its close control is clicked, then
 * reloads the list without that filter. Kind 0 clears the view model's primary filter and the
 * panel selection passed as 2; any other kind clears the secondary filter and selection 3.
 */
package app.media2

import android.view.View
import app.ui.binding.ItemFilterSearchDisplayBinding
import com.alvozo.app.ui.home.tag.FilterLayout

class FilterRemoveClickListener(
    private val fragment: TagBookListFragment,
    private val removedItem: ItemFilterSearchDisplayBinding,
    private val filterLayout: FilterLayout,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val binding = fragment.binding
                binding.filterGroup.removeView(removedItem.root)
                // The filter row is hidden once its last chip is gone.
                if (binding.filterGroup.childCount == 0) {
                    binding.filterGroup.visibility = View.GONE
                }
                filterLayout.clearSelection(2, true)
                fragment.viewModel.primaryFilter = null
                // Resetting to page 0 makes loadBooks emit the loading state and fetch the first
                // page again.
                fragment.viewModel.pageIndex = 0
                fragment.viewModel.loadBooks()
            }
            else -> {
                val binding = fragment.binding
                binding.filterGroup.removeView(removedItem.root)
                if (binding.filterGroup.childCount == 0) {
                    binding.filterGroup.visibility = View.GONE
                }
                filterLayout.clearSelection(3, true)
                fragment.viewModel.secondaryFilter = null
                fragment.viewModel.pageIndex = 0
                fragment.viewModel.loadBooks()
            }
        }
    }
}
