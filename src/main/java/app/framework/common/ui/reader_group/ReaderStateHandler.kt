/*
 * Implements a Callback2 that handles about thirty events of a ReaderViewModel, chosen by
 * caseIndex, such as request results, errors and settings. Most cases push a result or an
 * ErrorState into one of the model's subjects, or set a model field. Case 15 persists the per-book
 * auto-subscribe flag. Cases 7, 16, 20, 23 and 27 return a new value for the caller's chain, and
 * every other case returns Unit. Case 7 chains case 27 after the chapter list request, so fetched
 * chapters link cached entries to their neighbours before being wrapped as a Success.
 */
package app.framework.common.ui.reader_group

import functions.Callback2
import chapter.ChapterPlaceholder
import app.billing.ChapterRequest
import app.billing.ChapterStatus
import com.elritix.data.DatabaseDeleteRunnable
import com.elritix.data.database.AppDatabase
import entity.BookSettingEntity
import app.book.query.ErrorMapper
import app.model.BookAdFreeTime
import app.model.BookExtension
import app.model.Chapter
import app.model.ChapterPurchase
import app.model.ExitReaderRecommend
import app.model.FreeChapterDownload
import app.model.Pagination
import app.model.ReadLog
import app.model.ReserveChapter
import app.model.User
import io.reactivex.schedulers.Schedulers
import state.Empty
import app.net.mime.ErrorState
import app.net.mime.LoadResult
import state.Success

class ReaderStateHandler(
    val owner: ReaderViewModel,
    val caseIndex: Int
) : Callback2 {
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val v = p1 as List<*>
                owner.dismissSubject.onNext(LoadResult(Success, v))
            }

            1 -> {
                // Error cases 1, 3 and 10 turn the throwable into an ErrorState with no data, so
                // observers get a failed LoadResult instead of the exception.
                val e: Throwable = p1 as Throwable
                owner.dismissSubject.onNext(
                    LoadResult(
                        ErrorState(
                            androidx.media3.exoplayer.errorCodeOf(e, e),
                            androidx.media3.exoplayer.getErrorDescription("desc", e),
                        ),
                        null,
                    ),
                )
            }

            2 -> {
                owner.isPaused = true
            }

            3 -> {
                val e: Throwable = p1 as Throwable
                owner.replySubject.onNext(
                    LoadResult(
                        ErrorState(
                            androidx.media3.exoplayer.errorCodeOf(e, e),
                            androidx.media3.exoplayer.getErrorDescription("desc", e),
                        ),
                        null,
                    ),
                )
            }

            4 -> {
                val result: LoadResult<*> = p1 as LoadResult<*>
                owner.stateSubject.onNext(result)
            }

            5 -> {
                val t: FreeChapterDownload = p1 as FreeChapterDownload
                owner.readTimeSubject.onNext(t)
            }

            6 -> {
                val e: Throwable = p1 as Throwable
                owner.adSubject.onNext(ErrorMapper.resolve(e).code to ErrorMapper.resolve(e).desc)
            }

            7 -> {
                // Returns a lazy Single: nothing is fetched until it is subscribed. Each chapter
                // list is mapped through case 27 of a new handler, and an error is replaced by the
                // value of the given fallback, so the Single ends with a value, not an error.
                val isRefresh: Boolean = p1 as Boolean
                val chapters = owner.repository.getChapters(owner.bookId, isRefresh)
                val mapped = io.reactivex.internal.operators.single.SingleMap(
                    chapters,
                    RxFunctionAdapter(ReaderStateHandler(owner, 27), 14),
                )
                return io.reactivex.internal.operators.single.SingleOnErrorReturn(
                    mapped,
                    androidx.media3.exoplayer.x_2(9),
                    null,
                )
            }

            8 -> {
                val it: LoadResult<*> = p1 as LoadResult<*>
                val chapters = it.data as List<*>?
                if (!chapters.isNullOrEmpty()) {
                    val firstChapterId = (chapters.first() as Chapter).id
                }
                owner.chapterListSubject.onNext(it)
            }

            9 -> {
                val data = p1 as List<*>
                // An empty list is reported as Empty rather than as a Success with no items.
                if (data.isEmpty()) {
                    owner.adFreeSubject.onNext(LoadResult(Empty, null))
                } else {
                    owner.adFreeSubject.onNext(LoadResult(Success, data))
                }
            }

            10 -> {
                val e: Throwable = p1 as Throwable
                owner.adFreeSubject.onNext(
                    LoadResult(
                        ErrorState(
                            androidx.media3.exoplayer.errorCodeOf(e, e),
                            androidx.media3.exoplayer.getErrorDescription("desc", e),
                        ),
                        null,
                    ),
                )
            }

            11 -> {
                val it: BookAdFreeTime = p1 as BookAdFreeTime
                // Turns a remaining countdown in seconds into an end time in epoch seconds. With
                // countdown 300 at a clock of 1000 s it emits 1300. A zero or negative countdown
                // emits 0.
                if (it.countdown > 0) {
                    owner.bookSubject.onNext(it.countdown + (System.currentTimeMillis() / 1000))
                } else {
                    owner.bookSubject.onNext(0L)
                }
            }

            12 -> {
                owner.adFreeStatusSubject.onNext(false)
            }

            13 -> {
                owner.pendingRequest = p1 as ExitReaderRecommend
            }

            14 -> {
                owner.pageStyle = (p1 as User).pageStyle
            }

            15 -> {
                val isAutoBuy: Boolean = p1 as Boolean
                owner.autoBuyEnabled = isAutoBuy
                // Persists the auto-subscribe flag of this book for the current user.
                val repository = owner.repository
                val bookId = owner.bookId
                val autoSubscribe = if (isAutoBuy) 1 else 0
                val store = repository.store
                val local = store.local
                val userId = store.userId()
                val dao = (local.provider.database as AppDatabase).bookSettingDao()
                // An existing row is updated in place by a bound statement inside a transaction;
                // without a row a new BookSettingEntity is inserted. The row is matched on user id
                // and book id, and the flag is bound as 1 or 0.
                if (dao.find(userId, bookId) != null) {
                    val database = dao.roomDatabase
                    database.assertNotSuspendingTransaction()
                    val statementHolder = dao.autoSubscribeStatement
                    val statement = statementHolder.a()
                    statement.bindLong(1, autoSubscribe.toLong())
                    statement.bindLong(2, bookId.toLong())
                    statement.bindLong(3, userId.toLong())
                    // The inner finally always ends the transaction, and an update that throws is
                    // rolled back because it is never marked successful. The outer finally runs
                    // statementHolder.c on the statement even when the update throws.
                    try {
                        database.beginTransaction()
                        try {
                            statement.executeUpdateDelete()
                            database.setTransactionSuccessful()
                        } finally {
                            database.endTransaction()
                        }
                    } finally {
                        statementHolder.c(statement)
                    }
                } else {
                    dao.insert(
                        BookSettingEntity(bookId, autoSubscribe = autoSubscribe != 0, userId = userId),
                    )
                }
            }

            16 -> {
                val info = p1 as BookExtension
                // The current chapter is a lateinit property that may not be set yet.
                val current = try {
                    owner.mCurrentChapter
                } catch (e: UninitializedPropertyAccessException) {
                    null
                }
                // The start chapter falls back step by step: the current chapter's id, then
                // loadedCount when it is positive, then the read chapter when positive, else the
                // first chapter. With no current chapter, loadedCount 0, readChapterId 0 and
                // firstChapterId 0, startId is 0, which becomes -1 unless autoSubscribe is on.
                val startId = if (current != null) {
                    current.chapterId
                } else if (owner.loadedCount > 0) {
                    owner.loadedCount
                } else {
                    if (info.readChapterId > 0) info.readChapterId else info.firstChapterId
                }
                val finalStartId = if (startId == 0) {
                    if (owner.autoSubscribe) owner.currentChapterId() else -1
                } else startId
                return owner.buildChapterLoader(finalStartId, info.progress, info.position, 0)
            }

            17 -> {
                val e: Throwable = p1 as Throwable
                owner.resetSubject.onNext(ErrorState(ErrorMapper.resolve(e).code, ErrorMapper.resolve(e).desc))
            }

            18 -> {
                val p = p1 as Pagination
                owner.downloadSubject.onNext(LoadResult(Success, p.total))
            }

            19 -> {
                owner.isBuffering = true
            }

            20 -> {
                val cover: BookExtension = p1 as BookExtension
                val loadedCount = owner.loadedCount
                // With loadedCount 0, readChapterId 57 and position 3 the load starts at 57 with
                // offset 3. With loadedCount 12 it starts at 12 with offset 0, ignoring the saved
                // position.
                val newCount1 = if (loadedCount <= 0 && cover.readChapterId > 0) cover.readChapterId else loadedCount
                val newCount = if (loadedCount <= 0) cover.position else 0
                val finalCurrent1 = if (newCount1 == 0) {
                    if (owner.autoSubscribe) owner.currentChapterId() else -1
                } else newCount1
                return owner.buildChapterLoader(finalCurrent1, cover.progress, newCount, 0)
            }

            21 -> {
                val e: Throwable = p1 as Throwable
                owner.resetSubject.onNext(ErrorState(ErrorMapper.resolve(e).code, ErrorMapper.resolve(e).desc))
            }

            22 -> {
                val chapterState: ChapterStatus = p1 as ChapterStatus
                // The read log loads only for the ChapterRequest and ChapterPlaceholder subtypes;
                // any other ChapterStatus just gets the publishState(false) call.
                owner.publishState(false)
                if (chapterState is ChapterRequest) {
                    owner.loadReadLog(chapterState.detail.id)
                } else if (chapterState is ChapterPlaceholder) {
                    owner.loadReadLog(chapterState.detail.id)
                }
            }

            23 -> {
                val repository = owner.repository
                val bookId = owner.bookId
                // Returns a Completable that runs the database delete for this book on the io
                // scheduler only once it is subscribed.
                return io.reactivex.internal.operators.completable.CompletableFromAction(
                    DatabaseDeleteRunnable(repository, bookId, 0),
                ).subscribeOn(Schedulers.io())
            }

            24 -> {
                val it: ChapterPurchase = p1 as ChapterPurchase
                // Case 24 can only switch vipActive on. The final case also adds the ids, then
                // copies isAutoBuy and vipLevel from the purchase, so it can switch vipActive off.
                owner.pendingChapterIds.addAll(it.chapterIds.toSet())
                if (it.isAutoBuy) {
                    owner.vipActive = true
                }
                owner.fontSubject.onNext(Unit)
            }

            25 -> {
                val it: ReadLog = p1 as ReadLog
                owner.resumeSubject.onNext(it)
            }

            26 -> {
                val it: Set<Int> = p1 as Set<Int>
                owner.loadingSubject.onNext(it)
            }

            27 -> {
                // Links cached chapters to their neighbours in the loaded chapter list.
                val chapters = p1 as List<Chapter>
                val allChapterSize = chapters.size
                val detailCache = owner.detailCache
                // Each id is added to chapterIds in list order, and a cached entry only gets a
                // neighbour where it has none. For list ids [5, 8, 9] and a cached 8 with no
                // links, 8 gets prev 5 and next 9. A neighbour that is already set is kept.
                owner.chapterIds.addAll(chapters.mapIndexed { index, chapter ->
                    if (index == 0) {
                        // Cache key 0 holds an entry loaded before the list was known. It gets the
                        // second listed chapter as its next chapter when it has none, and it
                        // replaces a current chapter whose id is still 0.
                        val first = detailCache[0]
                        if (first != null) {
                            if (first.nextChapterId == null && 1 < allChapterSize) {
                                first.nextChapterId = chapters[1].id
                            }
                            detailCache.put(0, first)
                            if (owner.mCurrentChapter.chapterId == 0) {
                                owner.mCurrentChapter = first
                            }
                        }
                    }
                    val chapterId = chapter.id
                    detailCache[chapterId]?.let { detail ->
                        if (detail.nextChapterId == null && index < allChapterSize - 1) {
                            detail.nextChapterId = chapters[index + 1].id
                        }
                        if (detail.prevChapterId == null && index > 0) {
                            detail.prevChapterId = chapters[index - 1].id
                        }
                        detailCache.put(chapterId, detail)
                        // mCurrentChapter is swapped for the updated entry with the same id, so
                        // the current chapter sees the new links.
                        if (owner.mCurrentChapter.chapterId == detail.chapterId) {
                            owner.mCurrentChapter = detail
                        }
                    }
                    chapterId
                })
                return LoadResult(Success, chapters)
            }

            28 -> {
                val pendingLoads = owner.pendingLoads
                val it: Pagination = p1 as Pagination
                // An empty page keeps the earlier entries; a non-empty page replaces them all.
                // Entries are keyed by chapter id as a Long, and for a duplicate id the later
                // entry wins.
                if (it.items.isNotEmpty()) {
                    pendingLoads.clear()
                    (it.items as List<ReserveChapter>).forEach { chapter ->
                        pendingLoads[chapter.chapterId.toLong()] = chapter
                    }
                }
            }

            else -> {
                val it: ChapterPurchase = p1 as ChapterPurchase
                owner.pendingChapterIds.addAll(it.chapterIds.toSet())
                owner.fontSubject.onNext(Unit)
                owner.vipLevel = it.vipLevel
                owner.vipActive = it.isAutoBuy
            }
        }
        return Unit
    }
}
