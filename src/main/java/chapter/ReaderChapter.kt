package chapter

import com.elritix.domain.model.ChapterDetail

/**
 * A chapter as the reader keeps it (current chapter, cache entries): the book, the chapter, its
 * neighbours and, once loaded, its detail (title, code, text).
 */
open class ReaderChapter(
    val bookId: String,
    val chapterId: Int,
    var prevChapterId: Int?,
    var nextChapterId: Int?,
) {
    open val detail: ChapterDetail?
        get() = null

    val chapterDetail: ChapterDetail?
        get() = detail

    /** The loaded chapter's code (0 until its detail is loaded). */
    val chapterCode: Int
        get() = detail?.chapterCode ?: 0

    /** The chapter's volume: neither the chapter nor its detail carries one, so the cover page gets null. */
    val volumeId: Int?
        get() = null

    /** The chapter's id, under the name the chapter report reads. */
    val id: Int
        get() = chapterId
}
