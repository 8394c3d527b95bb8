/*
 * Turns asynchronous results into reader pages or stored state, running one branch chosen by kind.
 * Kind 0 takes a pair whose first item is a ChapterResult. A ChapterRequest becomes a ChapterPage
 * with its bookmark positions and saves read progress; a ChapterPlaceholder becomes a message,
 * unlock or unlock-hint page, depending on its error code. Kind 1 writes two book DAO rows, and
 * kind 2 appends the book to a saved shield list when the complaint succeeds. Any other kind
 * forwards (code, bookId) to a RepoViewModel; every reader page goes out on requestSubject paired
 * with a chapter code.
 */
package app.framework.common.ui.reader_group

import app.locator.ServiceLocator
import app.model.ChapterDownloadList
import app.billing.ChapterRequest
import chapter.ChapterResult
import com.elritix.data.BlockComplaintRepository
import com.elritix.data.UserBookRepository
import com.elritix.data.database.AppDatabase
import com.elritix.data.network.model.ComplaintChapterModel
import app.rxsupport.ApiErrorMapper
import kotlin.Pair
import model.AmountDownloadResult
import app.ui.shared.ChapterPage
import page.LockedPage
import page.MessagePage
import page.PageLoadResult
import page.UnlockHintPage
import util.DisplayUtils
import app.download.RepoViewModel

// kind selects which of the bundled result handlers runs.
class ChapterResultHandler(private val code: Int, private val bookId: Int, private val kind: Int, private val owner: Any, private val position: Int = -1) : functions.Callback2 {

    override fun invoke(the: Any?): Any? {
        when (kind) {
            0 -> {
                val reader = owner as ReaderViewModel
                // The pair's second item is read only on the 9006/9008 branch, where it must be an
                // AmountDownloadResult.
                val pair = the as Pair<*, *>
                val use = pair.first as ChapterResult
                if (use is ChapterRequest) {
                    val bookmarks = reader.readerRepository.getBookmarks(code, reader.bookId, ServiceLocator.getUserId())
                    // distinct keeps the first occurrence of each position in order, so positions
                    // 3, 3, 7 become 3, 7.
                    val list = bookmarks.map { it.chapterPosition }.distinct().toMutableList()
                    val chapter = use.chapter
                    val content = reader.formatContent(chapter.content)
                    chapter.prevChapter
                    val page = ChapterPage(
                        chapter.id,
                        chapter.name,
                        content,
                        use.position,
                        use.nextChapterId,
                        list,
                        reader.displayMode,
                        DisplayUtils.dpToPx(60.0f),
                        DisplayUtils.dpToPx(0.0f)
                    )
                    // The page is emitted before progress is saved, using this handler's position
                    // and bookId.
                    reader.requestSubject.onNext(Pair(PageLoadResult(chapter.id, position, bookId, false, page), chapter.chapterCode))
                    reader.saveReadProgress(chapter.id, false)
                } else {
                    if (use is chapter.ChapterPlaceholder) {
                        val chapter = use.chapter
                        val unlockHint = use.unlockHint
                        val id = chapter.id
                        val content = chapter.content
                        // Blank content falls back to the placeholder's message; non-breaking
                        // spaces become plain spaces before the length check.
                        var text = (if (content.isBlank()) use.message else content).replace("\u00a0", " ", false)
                        // A 250-character text keeps its first 200 characters plus "...", giving
                        // 203.
                        if (text.length > 200) {
                            text = text.substring(0, 200) + "..."
                        }
                        val errorCode = use.errorCode
                        var lockPage: LockedPage? = null
                        val item: PageLoadResult
                        // Code 5002 gives an UnlockHintPage, 9006 or 9008 gives an UnlockPageItem,
                        // and any other code gives a MessagePage; both lock branches emit a null
                        // page when unlockHint is null.
                        if (errorCode != 5002) {
                            if (errorCode != 9006 && errorCode != 9008) {
                                val page = MessagePage(id, use.prevChapterId, use.nextChapterId, chapter.name, reader.formatContent(text), reader.displayMode)
                                item = PageLoadResult(id, -1, bookId, false, page)
                            } else {
                                if (unlockHint != null) {
                                    val prev = use.prevChapterId
                                    val next = use.nextChapterId
                                    val balance = use.balance
                                    val download = pair.second as AmountDownloadResult
                                    lockPage = UnlockPageItem(id, prev, next, balance, unlockHint, download, chapter.name, reader.formatContent(text), reader.displayMode)
                                }
                                item = PageLoadResult(id, -1, bookId, false, lockPage)
                            }
                        } else {
                            if (unlockHint != null) {
                                lockPage = UnlockHintPage(id, use.prevChapterId, use.nextChapterId, chapter.name, reader.formatContent(text), reader.displayMode)
                            }
                            item = PageLoadResult(id, -1, bookId, false, lockPage)
                        }
                        // Uses the placeholder's own chapter code, or 0 without detail; results
                        // that are neither request nor placeholder emit nothing.
                        reader.requestSubject.onNext(Pair(item, use.chapterDetail?.chapterCode ?: 0))
                    }
                }
                return Unit
            }
            1 -> {
                val repo = owner as UserBookRepository
                // Two rows go in for bookId, one with 0 and one with code; when code is 0, the
                // same pair is inserted twice.
                val dao = (repo.coreStore.bookshelf.provider.database as AppDatabase).bookDao()
                dao.insert(0, bookId)
                dao.insert(code, bookId)
            }
            2 -> {
                val repo = owner as BlockComplaintRepository
                val the = the as ComplaintChapterModel
                // Only response code 1 changes the list; otherwise the model is passed on
                // untouched.
                if (the.code == 1) {
                    val mgr = repo.coreStore.preferences
                    val filter = mgr.getShield(code) as Collection<*>?
                    if (filter != null && !filter.isEmpty()) {
                        // The existing list is copied and extended without a duplicate check, so
                        // bookId can appear more than once.
                        val map = ArrayList(filter)
                        map += bookId
                        mgr.saveShield(code, map)
                    } else {
                        // A missing or empty list is replaced by one holding only bookId.
                        mgr.saveShield(code, mutableListOf(bookId))
                    }
                    // The key is emitted only after the new list is saved.
                    ApiErrorMapper.emitKey("book_shield_list")
                }
                return com.facebook.appevents.i_2.R(the)
            }
            else -> {
                // Every kind above 2 lands here and sends the pair (code, bookId).
                val PhysicalIdentityResponse = (owner as RepoViewModel).resultSubject
                PhysicalIdentityResponse.onNext(Pair(code, bookId))
                return Unit
            }
        }
        return Unit
    }
}
