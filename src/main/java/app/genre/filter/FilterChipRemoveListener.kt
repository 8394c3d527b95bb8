/*
 * Handles a tap on the close button of one filter chip on `GenreMoreFragment`. It removes that
 * chip from `filterGroup`, hides the group once no chips remain, clears the matching selection in
 * the `FilterLayout`, drops the matching cursor and reloads. `tabIndex` 0 stands for the start
 * cursor and panel group 2; any other value stands for the end cursor and panel group 3.
 */
package app.genre.filter

import android.view.View
import app.ui.binding.ItemFilterSearchDisplayBinding
import com.alvozo.app.ui.home.tag.FilterLayout

class FilterChipRemoveListener(
    val fragment: GenreMoreFragment,
    val chip: ItemFilterSearchDisplayBinding,
    val filterLayout: FilterLayout,
    val tabIndex: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (tabIndex) {
            0 -> {
                fragment.apply {
                    binding.filterGroup.removeView(chip.root)
                    // For example, with two chips shown, the first tap leaves one chip and the
                    // group stays visible, while the second tap leaves none and hides the group.
                    if (binding.filterGroup.childCount == 0) {
                        binding.filterGroup.visibility = View.GONE
                    }
                    filterLayout.clearSelection(2, true)
                    viewModel.startCursor = null
                    viewModel.refresh()

                }
            }

            else -> {
                fragment.apply {
                    binding.filterGroup.removeView(chip.root)
                    if (binding.filterGroup.childCount == 0) {
                        binding.filterGroup.visibility = View.GONE
                    }
                    filterLayout.clearSelection(3, true)
                    // The cursor is nulled before `refresh`, so the reload runs without this
                    // filter.
                    viewModel.endCursor = null
                    viewModel.refresh()
                }
            }
        }
    }
}
