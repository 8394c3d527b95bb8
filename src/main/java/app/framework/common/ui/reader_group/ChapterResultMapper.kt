/*
 * Turns the results of reader requests into cache entries and events on a ReaderViewModel, as a
 * Callback2 whose branch value picks the handling. Branch 0 maps a ChapterLoadResult to a
 * ChapterRequest or a ChapterPlaceholder, caches it under the chapter id and returns it. For free
 * results it also publishes the entry and stores an unlock row in the database. Branch 1 caches a
 * comment page under key and emits it with that key, and any other branch caches a download list
 * under key as text. Only branch 0 returns a value other than Unit.
 */
package app.framework.common.ui.reader_group

import functions.Callback2
import chapter.ChapterPlaceholder
import app.billing.ChapterRequest
import comment.CommentPage
import com.elritix.data.database.AppDatabase
import entity.ChapterUnlockEntity
import app.model.ChapterDownloadList
import model.ChapterLoadResult

class ChapterResultMapper(
    val owner: ReaderViewModel,
    val key: Int,
    val branch: Int
) : Callback2 {
    override fun invoke(p1: Any?): Any? {
        when (branch) {
            0 -> {
                // Both outcomes take their previous-chapter id from the detail's previous chapter,
                // with -1 when there is none. The next-chapter id stays null when there is no next
                // chapter.
                val t = p1 as ChapterLoadResult
                val bookId = owner.bookId
                val chapterId = t.detail.id
                val nextChapterId = t.detail.nextChapter?.id
                val status = if (t.isVip) {
                    ChapterRequest(
                        bookId = bookId.toString(),
                        chapterId = chapterId,
                        price = t.price,
                        isVip = t.isFree,
                        detail = t.detail,
                        preChapterId = t.detail.prevChapter?.id ?: -1,
                        nextChapterId = nextChapterId
                    ).also {
                        // The cache entry is written before the free check, so a VIP result is
                        // cached whether or not the bookmark event and the unlock row follow.
                        owner.detailCache.put(chapterId, it)
                        if (t.isFree) {
                            owner.bookmarkSubject.onNext(it)
                            // Records the unlocked chapter for the current user.
                            val store = owner.repository.store
                            val local = store.local
                            val userId = store.userId()
                            (local.provider.database as AppDatabase).chapterUnlockDao()
                                .insert(ChapterUnlockEntity(bookId, key, userId, false))
                        }
                    }
                } else {
                    ChapterPlaceholder(
                        bookId = bookId.toString(),
                        chapterId = chapterId,
                        price = t.chapterPrice,
                        isVip = t.locked,
                        detail = t.detail,
                        allPrice = t.allPrice,
                        authorSay = t.authorSay,
                        unlockHint = t.unlockHint,
                        errorCode = t.errorCode,
                        balance = t.balance,
                        message = t.message,
                        preChapterId = t.detail.prevChapter?.id ?: -1,
                        nextChapterId = nextChapterId
                    ).also {
                        owner.detailCache.put(chapterId, it)
                    }
                }
                return status
            }

            1 -> {
                // A null page fails the non-null assertion, so neither the cache write nor the
                // event happens for it.
                val page = p1 as CommentPage?
                owner.pageInfoCache.put(key, page!!)
                owner.errorSubject.onNext(key to page)
            }

            else -> {
                // The download cache is keyed by the key as a String, so key 42 is stored under
                // "42".
                val data = p1 as ChapterDownloadList?
                owner.downloadCache.put(key.toString(), data!!)
            }
        }
        return Unit
    }
}
