/*
 * Holds one tag choice that a search or tag result's filter offers, with the name first and the id
 * second.
 */
package app.searchmodel

data class TagItem(
    val tagName: String,
    val tagId: Int,
)
