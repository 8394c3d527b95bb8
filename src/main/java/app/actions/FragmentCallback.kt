package app.actions

/**
 * The views' click dispatcher by type (ItemClickListener) under the name the channel page gives
 * its error-state retry (type 26: reload the channel from its first page).
 */
typealias FragmentCallback = home.epoxy.ItemClickListener
