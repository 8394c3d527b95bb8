package app.model

import com.elritix.domain.model.Balance
import com.elritix.domain.model.ChapterDetail
import com.elritix.domain.model.ChapterUnlockHint

/**
 * What loading one chapter gave the reader (model.ChapterLoadResult to the reader's mapper;
 * ChapterReadCallable's cached path builds it, the reader's ChapterResultMapper turns it into a
 * ChapterRequest or a locked ChapterPlaceholder):
 * whether the text came, the server's code and message, the chapter's detail, for a locked
 * chapter its unlock hint, price and the user's balance.
 */
class ChapterResult(
    val isVip: Boolean,
    val errorCode: Int,
    val message: String,
    val detail: ChapterDetail,
    val unlockHint: ChapterUnlockHint?,
    val locked: Boolean,
    val price: Int,
    val balance: Balance?,
    val allPrice: Int,
) {
    /** The chapter may be read without paying (it is not locked). */
    val isFree: Boolean
        get() = !locked

    /** The locked chapter's price, under the name the placeholder reads it. */
    val chapterPrice: Int
        get() = price

    /** The author's words shown on the lock page; the server's message carries them. */
    val authorSay: String
        get() = message
}
