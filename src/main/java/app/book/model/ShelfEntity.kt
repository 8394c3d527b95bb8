package app.book.model

/**
 * A row of the subscribe table: a chapter of a book the user unlocked, or, with whole set and
 * chapterId 0, the whole book.
 */
data class ShelfEntity(
    val userId: Int,
    val chapterId: Int,
    val bookId: Int,
    val whole: Boolean,
)
