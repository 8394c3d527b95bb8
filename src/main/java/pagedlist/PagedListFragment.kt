package pagedlist

/**
 * A list screen that loads its next page itself; LoadMoreDispatcher hands every kind it does not
 * list (8 and up) to [loadMore].
 */
interface PagedListFragment {
    fun loadMore()
}
