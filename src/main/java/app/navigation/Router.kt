package app.navigation

/** The app's link router by the short name its callers use (see UriRouter). */
typealias Router = UriRouter
