package chapter

import com.elritix.domain.model.Balance
import com.elritix.domain.model.ChapterDetail
import com.elritix.domain.model.ChapterUnlockHint

/**
 * A chapter whose text is not at hand: one still loading or failed (its detail empty, so the
 * next read loads it again), or a locked one with its price, the full price, the author's words
 * and the detail the server gave, its unlock hint, the server's code and message and the user's
 * balance.
 */
class ChapterPlaceholder(
    bookId: String,
    chapterId: Int,
    val price: Int = 0,
    val isVip: Boolean = false,
    override val detail: ChapterDetail = ChapterDetail(id = chapterId),
    val allPrice: Int = 0,
    val authorSay: String = "",
    preChapterId: Int? = null,
    nextChapterId: Int? = null,
    val unlockHint: ChapterUnlockHint? = null,
    val errorCode: Int = 0,
    val balance: Balance? = null,
    val message: String = "",
) : ReaderChapter(bookId, chapterId, preChapterId, nextChapterId) {

    constructor(chapterId: Int, prevChapterId: Int?, bookId: String, nextChapterId: Int?) :
        this(bookId = bookId, chapterId = chapterId, preChapterId = prevChapterId, nextChapterId = nextChapterId)

    /** The chapter's detail, under the name the reader's lock pages read it. */
    val chapter: ChapterDetail
        get() = detail
}
