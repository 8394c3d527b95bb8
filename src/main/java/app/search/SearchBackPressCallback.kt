package app.search

import androidx.activity.OnBackPressedCallback

/**
 * Back on the result page: an open filter panel closes first; otherwise the results are left for
 * the search hints beneath them.
 */
class SearchBackPressCallback(private val fragment: SearchResultFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        val panel = if (fragment.filterLayout.isInitialized()) fragment.filterLayout.value else null
        if (panel != null && panel.parent != null && panel.visibility == android.view.View.VISIBLE) {
            panel.visibility = android.view.View.GONE
            return
        }
        isEnabled = false
        fragment.parentFragmentManager.popBackStack()
    }
}
