/*
 * Holds an id, a book id and a deep link string.
 */
package app.model

data class KolInfo (
    val id: Int,
    val bookId: Int,
    val deepLink: String
)
