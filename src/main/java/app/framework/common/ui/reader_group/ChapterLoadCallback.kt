/*
 * Handles one incoming chapter result, choosing its work by which constructor built it. The
 * ReaderViewModel form caches the received ChapterStatus under bookId. When a book is loaded, it
 * also builds a ChapterPageInfo and emits it on the reader's requestSubject, paired with the
 * current chapter code. The BookshelfDao form runs a BookshelfBatchTask in one Room transaction.
 * The ReaderViewModel form returns the received status; the BookshelfDao form returns Unit.
 */
package app.framework.common.ui.reader_group

import app.billing.ChapterStatus
import com.elritix.data.database.AppDatabase
import kotlin.Pair
import local.BookshelfBatchTask
import app.bookshelf.data.BookshelfDao
import app.model.BookAndExtension
import page.PageLoadResult
import state.Resource

// kind 0 caches a loaded chapter state and publishes its page; kind 1 runs a batch update on the shelf.
class ChapterLoadCallback private constructor(
    private val kind: Int,
    private val bookId: Int,
    private val code: Int,
    private val owner: Any,
    private val payload: Any?
) : functions.Callback2 {

    /**
     * Fixes kind 1; here bookId is only compared against 100 in invoke, and code and the list go
     * to the batch task.
     */
    constructor(bookId: Int, code: Int, payload: ArrayList<*>, owner: BookshelfDao) : this(1, bookId, code, owner, payload)

    /**
     * Fixes kind 0; this stored status supplies the previous and next chapter ids, not the status
     * handed to invoke.
     */
    constructor(owner: ReaderViewModel, bookId: Int, code: Int, payload: ChapterStatus) : this(0, bookId, code, owner, payload)

    override fun invoke(the: Any?): Any? {
        if (kind == 0) {
            val reader = owner as ReaderViewModel
            val status = payload as ChapterStatus
            val use = the as ChapterStatus
            // The cache write comes before the null checks, so the status is stored even when no
            // book is loaded and nothing is emitted.
            reader.chapterStateCache.put(bookId, use)
            val current = reader.bookSubject.value as BookAndExtension?
            if (current != null) {
                val book = current.book
                if (book != null) {
                    val prev = status.prevChapterId
                    val next = status.nextChapterId
                    val setting = reader.configSubject.i() as Resource<*>?
                    val value = (setting?.data as Int?) ?: 0
                    val enabled = (reader.autoUnlockSubject.i() as Boolean?) ?: false
                    val info = ChapterPageInfo(book, bookId, prev, next, value, enabled)
                    val page = PageLoadResult(bookId, 0, code, false, info)
                    // Falls back to 0 when the current chapter has no detail.
                    val chapterCode = reader.mCurrentChapter.chapterDetail?.chapterCode ?: 0
                    reader.requestSubject.onNext(Pair(page, chapterCode))
                }
            }
            return use
        }
        val dao = owner as BookshelfDao
        val items = payload as ArrayList<*>
        // The batch runs only for values up to 100: 100 runs it, 101 skips it, and Unit is
        // returned either way.
        if (bookId <= 100) {
            val database: androidx.room.RoomDatabase = dao.provider.database as AppDatabase
            // Room commits the task's writes if it returns and rolls them back if it throws.
            database.runInTransaction(BookshelfBatchTask(dao, code, items))
        }
        return Unit
    }
}
