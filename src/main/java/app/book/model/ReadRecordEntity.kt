package app.book.model

/** One reading position saved for a user: a chapter of a book and the offset in it. id is assigned on insert. */
data class ReadRecordEntity(
    val id: Long?,
    val userId: Int,
    val bookId: Int,
    val chapterId: Int,
    val offset: Int,
)
