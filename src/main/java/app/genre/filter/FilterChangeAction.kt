/*
 * Applies a filter choice to one of three list screens, with `type` choosing the screen: 0 is
 * `GenreMoreFragment` with a `FilterLayout`, 1 is `SearchResultFragment` with a
 * `SearchFilterLayout`, and any other value is `TagBookListFragment` with a `FilterLayout`. When
 * `isFilter` is true it writes the pairs into that screen's view model and restarts loading. It
 * then rebuilds the row of removable chips in `binding.filterGroup`, one chip per non-null pair,
 * each wired to a remove listener that is given the chip, the panel and the chip's slot index.
 * When `isFilter` is false, invoke does nothing.
 */
package app.genre.filter

import android.view.View
import android.widget.FrameLayout
import app.media2.FilterRemoveClickListener
import app.media2.TagBookListFragment
import app.search.SearchEmptyTabClickListener
import app.search.SearchResultFragment
import app.ui.binding.ItemFilterSearchDisplayBinding
import com.alvozo.app.BaseFragment
import com.alvozo.app.ui.home.tag.FilterLayout
import com.alvozo.app.ui.search.result.SearchFilterLayout

/**
 * Implements a four-argument function type, so an instance can be passed wherever such a callback
 * is expected; `fragment` and `container` must be the classes the `type` branch casts them to, or
 * invoke throws `ClassCastException`.
 */
class FilterChangeAction(
    val fragment: BaseFragment<*>,
    val container: FrameLayout,
    val type: Int,
) : (Boolean, Pair<Int, String>?, Pair<Int, String>?, Pair<Int, String>?) -> Unit {

    /**
     * Only the search branch reads `filter1`; all three branches take `filter2` as the start
     * cursor and `filter3` as the end cursor, and each pair's second value becomes the chip text.
     */
    override operator fun invoke(
        isFilter: Boolean,
        filter1: Pair<Int, String>?,
        filter2: Pair<Int, String>?,
        filter3: Pair<Int, String>?,
    ) {
        when (type) {
            0 -> {
                (fragment as GenreMoreFragment).apply {
                    val filterLayout = container as FilterLayout
                    if (isFilter) {
                        // The cursors are stored before `refresh` so that the reload already uses
                        // the new choice.
                        viewModel.startCursor = filter2
                        viewModel.endCursor = filter3
                        loadMoreController.showLoadMore()
                        viewModel.refresh()
                        // The old chips are dropped and the group is hidden; it becomes visible
                        // again only if at least one chip is added below. For example, `filter2`
                        // set and `filter3` null gives one chip and a visible group.
                        this.binding.filterGroup.removeAllViews()
                        binding.filterGroup.visibility = View.GONE
                        viewModel.startCursor?.let {
                            val item = ItemFilterSearchDisplayBinding.inflate(layoutInflater, binding.filterGroup)
                            item.wordText.text = it.second
                            // Slot 0 makes `FilterChipRemoveListener`, on tap, remove this chip,
                            // clear panel group 2, null `startCursor` and refresh.
                            item.clearButton.setOnClickListener(
                                FilterChipRemoveListener(
                                    this,
                                    item,
                                    filterLayout,
                                    0
                                )
                            )
                            binding.filterGroup.addView(item.root)
                            binding.filterGroup.visibility = View.VISIBLE
                        }

                        viewModel.endCursor?.let {
                            val item = ItemFilterSearchDisplayBinding.inflate(layoutInflater, binding.filterGroup)
                            item.wordText.text = it.second
                            // Slot 1 makes the listener clear panel group 3 and null `endCursor`
                            // instead.
                            item.clearButton.setOnClickListener(
                                FilterChipRemoveListener(
                                    this,
                                    item,
                                    filterLayout,
                                    1
                                )
                            )
                            binding.filterGroup.addView(item.root)
                            binding.filterGroup.visibility = View.VISIBLE
                        }
                    }
                }
            }

            1 -> {
                (fragment as SearchResultFragment).apply {
                    val filterLayout = container as SearchFilterLayout
                    if (isFilter) {
                        // The search view model holds three values, so up to three chips are
                        // built, in the order `filter`, `startCursor`, `endCursor`.
                        viewModel.filter = filter1
                        viewModel.startCursor = filter2
                        viewModel.endCursor = filter3
                        controller.showLoadMore()
                        // The reload is given the fragment's current `keyword`, so a filter change
                        // keeps the search text.
                        viewModel.refresh(keyword)
                        onFilterChanged()
                        // This branch clears and refills the chip row but leaves `filterGroup`'s
                        // visibility as it is.
                        binding.filterGroup.removeAllViews()
                        viewModel.filter?.let {
                            val item = ItemFilterSearchDisplayBinding.inflate(layoutInflater, binding.filterGroup)
                            item.wordText.text = it.second
                            // Slot indices 0, 1 and 2 match `filter`, `startCursor` and
                            // `endCursor`, in the same order the chips are added.
                            item.clearButton.setOnClickListener(
                                SearchEmptyTabClickListener(this, item, filterLayout, 0)
                            )
                            binding.filterGroup.addView(item.root)
                        }

                        viewModel.startCursor?.let {
                            val item = ItemFilterSearchDisplayBinding.inflate(layoutInflater, binding.filterGroup)
                            item.wordText.text = it.second
                            item.clearButton.setOnClickListener(
                                SearchEmptyTabClickListener(this, item, filterLayout, 1)
                            )
                            binding.filterGroup.addView(item.root)
                        }

                        viewModel.endCursor?.let {
                            val item = ItemFilterSearchDisplayBinding.inflate(layoutInflater, binding.filterGroup)
                            item.wordText.text = it.second
                            item.clearButton.setOnClickListener(
                                SearchEmptyTabClickListener(this, item, filterLayout, 2)
                            )
                            binding.filterGroup.addView(item.root)
                        }
                    }
                }
            }

            else -> {
                (fragment as TagBookListFragment).apply {
                    val filterLayout = container as FilterLayout
                    if (isFilter) {
                        // Here the chips are rebuilt first, and only afterwards is the footer
                        // reset, the page set back to 0 and the list refreshed.
                        viewModel.startCursor = filter2
                        viewModel.endCursor = filter3
                        binding.filterGroup.removeAllViews()
                        binding.filterGroup.visibility = View.GONE
                        viewModel.startCursor?.let {
                            val item = ItemFilterSearchDisplayBinding.inflate(layoutInflater, binding.filterGroup)
                            item.wordText.text = it.second
                            item.clearButton.setOnClickListener(
                                FilterRemoveClickListener(this, item, filterLayout, 0)
                            )
                            binding.filterGroup.addView(item.root)
                            binding.filterGroup.visibility = View.VISIBLE
                        }

                        viewModel.endCursor?.let {
                            val item = ItemFilterSearchDisplayBinding.inflate(layoutInflater, binding.filterGroup)
                            item.wordText.text = it.second
                            item.clearButton.setOnClickListener(
                                FilterRemoveClickListener(this, item, filterLayout, 1)
                            )
                            binding.filterGroup.addView(item.root)
                            binding.filterGroup.visibility = View.VISIBLE
                        }

                        controller.showLoadMore()
                        // `page` is reset before `refresh`, so the reload does not continue from
                        // the page reached under the old filter.
                        viewModel.page = 0
                        viewModel.refresh()
                    }
                }
            }
        }
    }
}
