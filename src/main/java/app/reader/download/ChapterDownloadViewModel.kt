/*
 * Holds the chapter-download screen state for one book and exposes it through Rx subjects.
 * Construction zips three requests: book info, chapter list and download list. Once the combined
 * result arrives, DownloadAction kind 6 either refetches the chapter list or publishes it and
 * starts the long-lived streams for the user, this book's download rows, all downloads and
 * debounced input. Those streams write currentChapter and selectedChapters, which loadChapters
 * reads to choose a background task. Every subscription goes into disposables, so onCleared ends
 * them together.
 */
package app.reader.download

import app.profile.SwitchingAdapter
import androidx.lifecycle.ViewModel
import app.framework.common.ui.reader_group.CaseDispatchFunction
import app.framework.common.ui.reader_group.ReaderBackgroundTask
import com.alvozo.app.DelayedTaskRunner
import com.alvozo.app.ui.comment.dialog.CommentDialogActions
import com.elritix.data.CallbackAdapter
import com.elritix.data.ModelMapper3
import com.elritix.data.database.AppDatabase
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import app.locator.ServiceLocator
import app.net.http.MapCallback
import app.model.Book
import app.model.ChapterDownloadList
import app.model.Download
import app.model.User
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import app.book.query.QueryResultCallable
import io.reactivex.internal.functions.Functions

class ChapterDownloadViewModel(val bookId: Int) : ViewModel() {
    /**
     * Every subscribe() in this class and in DownloadAction is added here, so clearing it disposes
     * of all of them.
     */
    val disposables = io.reactivex.disposables.CompositeDisposable()
    val repository = ServiceLocator.getAccountStore()
    val dataSource = ServiceLocator.getBookmarkStore()

    init {
        // Two subjects that are created but never used.
        PublishSubject.create<Any>()
        PublishSubject.create<Any>()
    }

    val inputSubject = PublishSubject.create<Int>()

    /**
     * A BehaviorSubject, so a late subscriber still gets the latest User pushed by kind 0.
     */
    val chapterSubject = BehaviorSubject.create<User>()
    /**
     * Fed by each successful loadDownloadList (kind 2) and by the list that kind 6 publishes after
     * the initial load.
     */
    val bookSubject = PublishSubject.create<ChapterDownloadList>()
    val errorSubject = PublishSubject.create<Pair<Int, String>>()
    val stateSubject = BehaviorSubject.create<Any>()
    val currentChapterSubject = PublishSubject.create<Download>()
    val downloadListSubject = PublishSubject.create<List<Download>>()

    /**
     * Set by kind 7; loadChapters reads it only while currentChapter is null.
     */
    var bookInfo: Book? = null
    val chapterIds = ArrayList<Int>()
    val downloadedChapterIds = ArrayList<Int>()
    /**
     * Latest row for this book and user, written by kind 1; it stays null until observeDownloads
     * emits.
     */
    var currentChapter: Download? = null
    val selectedChapters = ArrayList<Download>()

    init {
        // Loads book info, chapter list and download list together; the combined result decides what follows.
        val bookRequest = io.reactivex.internal.operators.single.SingleDoOnSuccess(
            dataSource.fetchBookInfo(bookId, false),
            SwitchingAdapter(DownloadAction(this, 7), 19),
        )
        val chapterRequest = loadChapterList(false, null)
        val downloadRequest = loadDownloadList()
        // Zip waits for all three requests, and if any fails, the zipped Single fails and kind 6
        // never runs. Kind 6 casts the zipped value to a Pair of a list and a Boolean, so the
        // zipper must produce that shape.
        val combined = Single.zip(
            bookRequest,
            chapterRequest,
            downloadRequest,
            SwitchingAdapter(CommentDialogActions(this, 12), 14)
        )
        disposables.add(
            io.reactivex.internal.operators.single.SingleDoOnSuccess(
                combined,
                SwitchingAdapter(DownloadAction(this, 6), 18),
            ).subscribe()
        )
    }

    public override fun onCleared() {
        disposables.clear()
    }

    /**
     * Schedules a task on the io scheduler and returns 0 if nothing was scheduled, 1 if
     * selectedChapters is empty, or 2 otherwise. A lastChapterId of -1 means chapterIds.size.
     * Example: with currentChapter null, bookInfo loaded and no selection, a ReaderBackgroundTask
     * starts and 1 is returned.
     */
    fun loadChapters(startChapterId: Int, lastChapterId: Int): Int {
        val lastId = if (lastChapterId == -1) {
            chapterIds.size
        } else
            lastChapterId

        // If currentChapter exists with a downloadState other than 0, this let yields Unit, not
        // null, so the elvis branch is skipped and 0 is returned.
        currentChapter?.let {
            val count = if (selectedChapters.isEmpty()) 1 else 2
            if (it.downloadState == 0) {
                disposables.add(
                    io.reactivex.internal.operators.completable.CompletableFromAction(
                        DelayedTaskRunner(
                            this,
                            lastId,
                            1
                        ),
                    )
                        .subscribeOn(Schedulers.io())
                        .subscribe()
                )
                return count
            }
        } ?: run {
            bookInfo?.let {
                val count = if (selectedChapters.isEmpty()) 1 else 2
                disposables.add(
                    io.reactivex.internal.operators.completable.CompletableFromAction(
                        ReaderBackgroundTask(
                            this,
                            it,
                            startChapterId,
                            lastId,
                            2
                        ),
                    )
                        .subscribeOn(Schedulers.io())
                        .subscribe()
                )
                return count
            }
        }
        return 0
    }

    /**
     * Builds a cold Single, so nothing is fetched until it is subscribed. Its success side effect
     * is built from this view model, forceRefresh and list.
     */
    fun loadChapterList(forceRefresh: Boolean, list: ChapterDownloadList?) =
        io.reactivex.internal.operators.single.SingleDoOnSuccess(
            io.reactivex.internal.operators.single.SingleMap(
                dataSource.fetchBookChaptersRemote(bookId, forceRefresh),
                SwitchingAdapter(MapCallback(3), 11),
            ),
            SwitchingAdapter(
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.x_2(
                    this,
                    forceRefresh,
                    list,
                    1
                ),
                12
            ),
        )

    /**
     * Each call builds a new cold Single. Failures reach errorSubject (kind 3) before the error
     * continues downstream.
     */
    fun loadDownloadList() =
        io.reactivex.internal.operators.single.SingleDoOnError(
            io.reactivex.internal.operators.single.SingleDoOnSuccess(
                io.reactivex.internal.operators.single.SingleMap(
                    dataSource.core.remote.api.getChapterDownloadList(bookId, 0),
                    CallbackAdapter(ModelMapper3(19), 14),
                ),
                SwitchingAdapter(DownloadAction(this, 2), 13),
            ),
            SwitchingAdapter(DownloadAction(this, 3), 15),
        )

    /**
     * Reloads downloadedChapterIds on every call, then checks a window of chapterIds ending at
     * lastId's position, with startId acting as its length. Example: 10 ids, startId 3 and lastId
     * at index 7 give rangeEnd 8 and subList(5, 8). A negative startId checks from index 0 to
     * lastId, or the whole list if lastId is absent.
     */
    fun isRangeDownloaded(startId: Int, lastId: Int): Boolean {
        var rangeStart = startId
        if (downloadedChapterIds.isNotEmpty()) downloadedChapterIds.clear()
        downloadedChapterIds.addAll(dataSource.getDownloadedChapterIds(bookId))

        if (rangeStart < 0) {
            rangeStart = chapterIds.size
        }
        val rangeEnd = if (chapterIds.contains(lastId)) {
            chapterIds.indexOfFirst {
                CaseDispatchFunction(
                    lastId, 16
                ).invoke(it) as Boolean
            } + 1
        } else
            rangeStart
        // When startId is greater than rangeEnd, the start index is negative and subList throws.
        // An empty window returns true.
        return downloadedChapterIds.containsAll(chapterIds.subList(if (startId < 0) 0 else rangeEnd - rangeStart, rangeEnd))
    }

    /**
     * A value passes only after 300 ms with no newer one. Kind 4 ignores that value and returns a
     * fresh download-list request, and each result then triggers a user refresh whose errors are
     * swallowed (kind 5).
     */
    fun bindDebouncedInput() {
        val debounced = inputSubject.debounce(300L, TimeUnit.MILLISECONDS)
        val mapped = io.reactivex.internal.operators.observable.ObservableFlatMapSingle(
            debounced,
            SwitchingAdapter(DownloadAction(this, 4), 16) as io.reactivex.functions.Function<Any?, io.reactivex.SingleSource<Any>>,
            false
        )
        disposables.add(
            io.reactivex.internal.operators.observable.ObservableFlatMapCompletableCompletable(
                mapped,
                SwitchingAdapter(DownloadAction(this, 5), 17) as io.reactivex.functions.Function<Any?, io.reactivex.CompletableSource>,
                false
            ).subscribe()
        )
    }

    /**
     * The user id is read once, so the query stays bound to the user who is current at call time.
     */
    fun observeDownloads() {
        val core = dataSource.core
        val local = core.local
        val userId = core.currentUserId()
        val dao = (local.databaseHolder.instance as AppDatabase).downloadDao()
        // Watches the download rows of this book for the current user.
        val query = androidx.room.RoomSQLiteQuery.acquire("select * from download where bookId=? and userId=?", 2)
        // Room bindings are 1-based: index 1 is bookId and index 2 is userId.
        query.bindLong(1, bookId.toLong())
        query.bindLong(2, userId.toLong())
        // RxRoom reruns the query and emits again each time the download table is invalidated.
        val rows = androidx.room.RxRoom.createFlowable(dao.database as androidx.room.RoomDatabase, arrayOf("download"), QueryResultCallable(dao, query, 0))
        val mapped = io.reactivex.internal.operators.flowable.FlowableMap(
            rows,
            CallbackAdapter(ModelMapper3(15), 8)
        )
        // Kind 1 casts each mapped emission to a single Download, stores it as currentChapter and
        // republishes it.
        disposables.add(
            io.reactivex.internal.operators.flowable.FlowableDoOnEach(
                mapped,
                SwitchingAdapter(DownloadAction(this, 1), 10),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            ).subscribe()
        )
    }

    /**
     * Each list from the store's download stream rebuilds selectedChapters through the else branch
     * of DownloadAction.
     */
    fun observeChapterUpdates() {
        disposables.add(
            io.reactivex.internal.operators.flowable.FlowableDoOnEach(
                dataSource.observeDownloads(),
                SwitchingAdapter(DownloadAction(this, 8), 20),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            ).subscribe()
        )
    }

    /**
     * Forwards each User from the account store to chapterSubject.
     */
    fun observeConnectivity() {
        disposables.add(
            io.reactivex.internal.operators.flowable.FlowableDoOnEach(
                repository.observeUser(),
                SwitchingAdapter(DownloadAction(this, 0), 9),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            ).subscribe()
        )
    }
}
