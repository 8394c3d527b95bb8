/*
 * Immutable record of one read-log entry; every field is required and only bookCover may be null.
 */
package app.book.model

data class ReadLogItemEntity(
    val bookId: Int,
    val bookName: String,
    val chapterId: Int,
    val chapterTitle: String,
    val chapterCode: Int,
    val position: Int,
    val readTime: Long,
    val bookCover: ImageEntity?,
    val bookUpdate: Long
)
