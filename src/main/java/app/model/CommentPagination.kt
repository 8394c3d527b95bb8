/*
 * Carries a list of untyped items with a total, optional next value and extra info.
 */
package app.model

data class CommentPagination(
    val data: List<*>,
    val total: Int,
    val next: Int?,
    val allTotal: Int?,
    val commentInfo: Any?,
)
