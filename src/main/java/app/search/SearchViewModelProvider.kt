/*
 * Supplies one of three objects for the result fragment, chosen by kind. Kind 0 builds a new
 * filter panel whose submit listener is a FilterChangeAction with code 1, kind 1 gets the
 * SearchViewModel, and any other kind gets the HomeExposureViewModel.
 */
package app.search

import androidx.lifecycle.ViewModelProvider
import app.genre.filter.FilterChangeAction
import com.alvozo.app.ViewModelFactory
import com.alvozo.app.ui.home.HomeExposureViewModel
import com.alvozo.app.ui.search.result.SearchFilterLayout
import functions.ZeroArgFunction

class SearchViewModelProvider(
    private val fragment: SearchResultFragment,
    private val kind: Int
) : ZeroArgFunction {

    override fun invoke(): Any {
        val result: Any =
        when (kind) {
            0 -> {
                SearchFilterLayout(fragment.requireContext()).apply {
                    this.onSubmitListener = FilterChangeAction(fragment, this, 1)
                }
            }
            1 -> {
                // A ViewModelProvider scoped to the fragment returns the same instance on later
                // calls for as long as the fragment's store lives.
                ViewModelProvider(fragment, ViewModelFactory(24))[SearchViewModel::class.java]
            }
            else -> {
                ViewModelProvider(fragment, ViewModelFactory(7))[HomeExposureViewModel::class.java]
            }
        }
        return result
    }
}
