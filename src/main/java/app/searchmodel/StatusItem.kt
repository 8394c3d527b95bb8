/*
 * Holds one book-status choice that a search or tag result's filter offers, by its id and shown
 * name.
 */
package app.searchmodel

data class StatusItem(
    val statusId: Int,
    val statusName: String,
)
