package listing

import androidx.lifecycle.LiveData

/**
 * A pull-to-refresh list page as ReaderGroupDelegate's onRefresh reaches it: the load-more
 * footer's status and the list's view model. A refresh re-enables paging and reloads the list.
 */
interface RefreshableListFragment {
    val mFetchStatus: LiveData<*>
    val listViewModel: RefreshableListViewModel
}

/** The list's view model: [refresh] loads the list again from its first page. */
interface RefreshableListViewModel {
    fun refresh()
}

/** The load-more footer's status: whether more pages may follow. */
class LoadMoreFooter(var hasMoreData: Boolean = true)
