/*
 * Immutable store navigation entry; section defaults to 1 when a caller omits it.
 */
package app.model

data class StoreNavigation(
        val title: String,
        val url: String,
        val icon: String,
        val appLink: String,
        val section: Int = 1,
        val action: String
)
