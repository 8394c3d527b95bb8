package callbacks

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.sameauthor.SameAuthorListFragment
import io.reactivex.functions.Consumer

/**
 * The same-author list's callbacks by kind: kind 16, its pull to refresh, reloads the books; as a
 * stream consumer (kind 17) each value goes to [target], a one-argument callback.
 */
class SharedCallback(private val target: Any, private val kind: Int) :
    SwipeRefreshLayout.OnRefreshListener, Consumer<Any?> {

    override fun onRefresh() {
        (target as SameAuthorListFragment).viewModel.loadSearchResults()
    }

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        (target as (Any?) -> Any?).invoke(value)
    }
}
