/*
 * Records one reading-log entry: the book, chapter, position reached and read time.
 */
package app.model

/**
 * Fields from section onward have defaults, so callers may omit them.
 */
data class ReadLogItem(
    val bookId: Int,
    val bookName: String,
    val chapterId: Int,
    val chapterTitle: String,
    val chapterCode: Int,
    val position: Int,
    val readTime: Long,
    val bookCover: String,
    val section: String? = null,
    val bookUpdate: Long = 0L,
    val lastChapterCode: Int = 0,
    val className: String = "",
    val subclassName: String = "",
    val cover: String? = null,
    val bookChapters: Int = 0
)
