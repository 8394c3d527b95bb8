package listing

/** A page whose list DispatchRunnable sends back to its first row and reloads (kinds 7, 8 and the default). */
interface ListingFragment {
    val listController: ListController
}

/** The list of a ListingFragment: back to the first row, and a reload (force: past any cached page). */
interface ListController {
    fun scrollToTop()
    fun refresh(force: Boolean)
}
