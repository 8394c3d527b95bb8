package app.billing

import chapter.ReaderChapter
import com.elritix.domain.model.ChapterDetail

/**
 * A chapter whose text the server gave: its detail (title, code, text), its price and whether it
 * is a paid chapter, with its neighbours.
 */
class ChapterRequest(
    bookId: String,
    chapterId: Int,
    val price: Int = 0,
    val isVip: Boolean = false,
    override val detail: ChapterDetail,
    preChapterId: Int? = null,
    nextChapterId: Int? = null,
) : ReaderChapter(bookId, chapterId, preChapterId, nextChapterId) {

    /** The chapter's detail, under the name the reader's pages read it. */
    val chapter: ChapterDetail
        get() = detail

    /** The chapter's pages as the reader laid them out, once it has (none before). */
    var chapterPages: app.ui.shared.ResultProvider? = null

    /** The previous chapter's id, the page's link back (-1 at the start of the book). */
    val position: Int
        get() = prevChapterId ?: -1
}
