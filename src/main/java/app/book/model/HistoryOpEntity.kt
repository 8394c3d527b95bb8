package app.book.model

/**
 * A row of the history_op table: a book read (and where), waiting to be synced to the reading
 * history kept on the server. id is assigned on insert.
 */
data class HistoryOpEntity(
    val id: Long?,
    val uid: Int,
    val bookId: Int,
    val chapterId: Int,
    val readTime: Int,
)
