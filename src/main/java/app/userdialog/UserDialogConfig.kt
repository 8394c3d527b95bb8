package app.userdialog

/**
 * The fragments that carry the user-action popups. A fragment's simple class name maps to its
 * page name, a String.format template over the fragment's pageName, which BaseFragment.onResume
 * hands to ActionDialogDelegateFragment; a fragment not listed gets no delegate. "APP" is not
 * listed: ActivityTracker subscribes it for every BaseActivity.
 */
object UserDialogConfig {
    val dialogTypes: Map<String, String> = mapOf(
        // ReaderActivity's back press asks this page for its exit_from_free / exit_from_vip
        // popups (BaseActivity.handleBackPress).
        "ReaderGroupFragment" to "reader",
    )
}
