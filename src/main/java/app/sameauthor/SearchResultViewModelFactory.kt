/*
 * Builds SearchResultViewModel with the given page and pageSize and the repository from Injector.
 * It rejects any other requested class.
 */
package app.sameauthor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.search.Injector

@Suppress("UNCHECKED_CAST")
class SearchResultViewModelFactory(
    val page: Int,
    val pageSize: Int
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes such as ViewModel itself.
        if (modelClass.isAssignableFrom(SearchResultViewModel::class.java)) {
            return SearchResultViewModel(Injector.getSearchStore(), page, pageSize) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
