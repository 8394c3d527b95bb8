package app.search

import com.alvozo.app.ui.search.result.SearchEmptyRecommendAdapter
import io.reactivex.disposables.CompositeDisposable

/**
 * Lazy values of the search result page: 0 the empty-result recommendation adapter, 1 the search
 * view model, any other the page's subscriptions.
 */
class FragmentLazyProvider(private val fragment: SearchResultFragment, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> SearchEmptyRecommendAdapter()
            1 -> SearchViewModelProvider(fragment, 1).invoke()
            else -> CompositeDisposable()
        }
    }
}
