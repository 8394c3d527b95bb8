/*
 * Records a book, a chapter and its title, an integer position and a long read time.
 */
package app.model

data class ReadLog (
    val bookId: Int,
    val chapterId: Int,
    val chapterTitle: String,
    val position: Int,
    val readTime: Long
)
