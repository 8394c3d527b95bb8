/*
 * Serves one user's book data by combining the Room database (downloads, downloaded chapters,
 * reading history, library flags), JSON lists kept in preferences, per-book caches, and remote API
 * calls returned as RxJava Singles and Flowables. Most local reads and writes are keyed by
 * coreStore.getBalance(), which stands in as the user id, so rows written under one value are not
 * seen under another. Synchronous writes take a Room transaction, and a shared statement is
 * acquired before it and released in a finally block. Most remote results pass through a mapper
 * step and an error step built from FunctionAdapter kind 7. Chapter and price loads are built by
 * callables that run on the io scheduler.
 */
package com.elritix.data

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import app.framework.common.ui.reader_group.ChapterResultHandler
import app.framework.common.ui.reader_group.ReaderDeferredAction
import cache.BookCache
import com.alvozo.app.ui.bookdetail.index.BookDetailIndexFunction
import com.alvozo.app.ui.reader.end.MessageCollector
import com.alvozo.app.view.actiondialog.viewmodel.ModelMapper
import com.elritix.data.database.AppDatabase
import com.elritix.data.database.AppDatabase_Impl
import com.elritix.data.network.model.BookSubscriptionModel
import com.elritix.data.network.request.BookBatchModel
import com.elritix.data.network.request.HistoryCloudDelete
import com.elritix.data.network.request.HistoryCloudSave
import app.book.query.DeleteAndUpdateQuery
import dao.DeleteDownloadChaptersStatement
import app.book.query.QueryResultCallable
import app.book.model.DownloadEntity
import app.book.model.HistoryOpEntity
import app.book.model.ImageEntity
import errors.ErrorMapper
import app.model.Download
import app.model.HistoryOp
import com.facebook.appevents.M
import io.reactivex.Single
import repository.UserBookSource
import app.rxsupport.ApiErrorMapper
import app.rxsupport.KeyedFlowCache
import io.reactivex.schedulers.Schedulers
import java.util.Objects

// The variant argument does not change how the store is set up.
class UserBookRepository(@JvmField val coreStore: CoreStore, variant: Int) : UserBookSource {
    /** The store, as the chapter download list reaches its request through it. */
    val core: CoreStore get() = coreStore

    /**
     * Reports the seconds [userId] read on the day starting at [date] (epoch seconds), as
     * ReadTimeSaver keeps them in daily_read_time, to the server (report.reading) as the day's total
     * so far; its answer goes on as the reader takes it, a ReadReport (ModelMapper3 kind 16): the
     * seconds until the next report and the reading missions the report finished, with their notice.
     */
    fun fetchReadTime(userId: Int, date: Int) = coreStore.repository.api.reportReadingDuration(
        (coreStore.database.databaseHolder.database as AppDatabase).dailyReadTimeDao().getByDay(userId, date)?.readSeconds ?: 0)
        .map(DataMapperFunction(ModelMapper3(16), 9))

    /**
     * The book [bookId] for the chapter download screen: the book loader (ChapterListCallable
     * case 1), which stores the fetched book and reads the stored row back (within 30 minutes
     * unless [isRefresh], and when the server cannot be reached), as the reader loads its book.
     */
    @Suppress("UNCHECKED_CAST")
    fun fetchBookInfo(bookId: Int, isRefresh: Boolean): Single<app.model.Book> =
        fetchBookChapters(bookId, isRefresh) as Single<app.model.Book>

    /** [download] under the name the reader's download record calls. */
    fun saveDownload(download: Download) = download(download)

    /**
     * Saves the download record for the current user: the caller's userId is replaced with
     * getBalance(), and the record is written as a DownloadEntity inside a transaction.
     */
    override fun download(download: Download) {
        val database = coreStore.database
        val userId = coreStore.getBalance()
        // The copy keeps every field of the caller's download except userId, so one Download can
        // be saved for whichever user is current.
        val userDownload = Download(
            userId,
            download.bookId,
            download.bookName,
            download.subClassName,
            download.cover,
            download.downloadState,
            download.downloadedChapterNum,
            download.chapterId,
            download.updateTime,
            download.downloadingChapterNum
        )
        // The cover is nullable. A null cover stays null, and any other cover becomes an
        // ImageEntity with its vert and horz values.
        val entity = DownloadEntity(
            userDownload.userId,
            userDownload.bookId,
            userDownload.bookName,
            userDownload.subClassName,
            userDownload.cover?.let {
                ImageEntity(it.vert, it.horz)
            },
            userDownload.downloadState,
            userDownload.downloadedChapterNum,
            userDownload.chapterId,
            userDownload.updateTime,
            userDownload.downloadingChapterNum
        )
        val downloadDao = (database.databaseHolder.database as AppDatabase).downloadDao()
        val roomDatabase = downloadDao.database as RoomDatabase
        // Room throws here if the thread is already inside a coroutine-based transaction, because
        // a blocking transaction must not be nested in one.
        roomDatabase.assertNotSuspendingTransaction()
        roomDatabase.beginTransaction()
        try {
            downloadDao.insertionAdapter.insert(entity)
            // Without this mark, endTransaction rolls the insert back. The finally block ends the
            // transaction even when the insert throws.
            roomDatabase.setTransactionSuccessful()
        } finally {
            roomDatabase.endTransaction()
        }
    }

    /**
     * Runs the history DAO's shared statement with the current user id as its only argument, so it
     * only affects that user's history rows.
     */
    override fun clearHistory() {
        val database = coreStore.database
        val userId = coreStore.getBalance()
        val historyDao = (database.databaseHolder.database as AppDatabase).historyDao()
        val roomDatabase: RoomDatabase = historyDao.delegate as AppDatabase_Impl
        roomDatabase.assertNotSuspendingTransaction()
        val clearStatement: SharedSQLiteStatement = historyDao.resourceQueue as DeleteAndUpdateQuery
        // The statement is shared, so it is acquired here and released in the outer finally block.
        // That release also happens when the transaction or the update fails.
        val statement = clearStatement.acquire()
        statement.bindLong(1, userId.toLong())
        try {
            roomDatabase.beginTransaction()
            try {
                statement.executeUpdateDelete()
                roomDatabase.setTransactionSuccessful()
            } finally {
                roomDatabase.endTransaction()
            }
        } finally {
            clearStatement.release(statement)
        }
    }

    /**
     * Clears the catalog cache and then the chapter cache of this one book. Other books' caches
     * and the database are left unchanged.
     */
    override fun clearCache(bookId: Int) {
        coreStore.preferences.bookCache
        BookCache.catalogCache(bookId).clearAll()
        coreStore.preferences.bookCache
        BookCache.chapterCache(bookId).clearAll()
    }

    /**
     * Only asks the server to delete these read-log entries. The local history is unchanged, and
     * errors reach the subscriber without the FunctionAdapter step the other calls use.
     */
    override fun deleteHistory(books: ArrayList<String>): io.reactivex.internal.operators.single.SingleMap<Any, Any> {
        val remote = coreStore.remote
        val response = remote.api.deleteCloudReadLogs(HistoryCloudDelete(books.toTypedArray()))
        val mapper = ModelMapper(24)
        val function = FunctionWrapper(mapper, 9)
        return io.reactivex.internal.operators.single.SingleMap(response, function)
    }

    /**
     * Removes a downloaded book for the current user in two steps: clearDownload is called with
     * -1, -1 for its last two arguments, and then the chapter rows are deleted inside a
     * transaction.
     */
    override fun deleteDownloadedChapters(bookId: Int) {
        val database = coreStore.database
        val userId = coreStore.getBalance()
        database.clearDownload(userId, bookId, -1, -1)
        val chapterDao = (database.databaseHolder.database as AppDatabase).downloadChapterDao()
        val roomDatabase: RoomDatabase = chapterDao.database as AppDatabase_Impl
        roomDatabase.assertNotSuspendingTransaction()
        val deleteStatement: SharedSQLiteStatement = chapterDao.deleteStatement as DeleteDownloadChaptersStatement
        val statement = deleteStatement.acquire()
        // The binding order must match the placeholders of the DAO's statement: 1 is the book, 2
        // is the user. Swapping them would delete a different book's chapters, or none.
        statement.bindLong(1, bookId.toLong())
        statement.bindLong(2, userId.toLong())
        try {
            roomDatabase.beginTransaction()
            try {
                statement.executeUpdateDelete()
                roomDatabase.setTransactionSuccessful()
            } finally {
                roomDatabase.endTransaction()
            }
        } finally {
            deleteStatement.release(statement)
        }
    }

    override fun fetchBookChapters(
        bookId: Int,
        forcePullDatabase: Boolean
    ): io.reactivex.Single<*> {
        // Case 1 of ChapterListCallable returns a SingleSource, which flatMap subscribes to.
        // Because of subscribeOn, the callable itself runs on the io scheduler, not on the
        // caller's thread.
        val callable = ChapterListCallable(bookId, 1, this, forcePullDatabase)
        return io.reactivex.Single.fromCallable(callable)
            .flatMap { it as io.reactivex.SingleSource<*> }
            .subscribeOn(Schedulers.io())
    }

    /**
     * The save step with BookDetailIndexFunction runs before the result is mapped. Errors are
     * converted by FunctionAdapter last, so they cover both steps.
     */
    /*
     * The reading history's sync with the server, as BookHistoryPullWorker runs it: the local
     * history goes up (entries with a position as "bookId_chapterId_readTime", the others, deleted
     * from the history, as their book ids to the server's delete), then the server's read log comes back and its books are fetched.
     */
    fun uploadReadHistory(entries: List<String>): Single<app.model.Message> =
        coreStore.remote.api.saveCloudReadLogs(com.elritix.data.network.request.HistoryCloudSave(entries.toTypedArray()))
            .map { com.bumptech.glide.c.V(it) }

    /**
     * Casting only changes the declared type: if the mapper in deleteHistory produces anything
     * other than a Message, the Single fails with a ClassCastException.
     */
    fun uploadBookIds(bookIds: List<String>): Single<app.model.Message> = deleteHistory(ArrayList(bookIds)).cast(app.model.Message::class.java)

    /** The book ids of the server's read log (its first page), most recent first. */
    fun pullReadLog(): Single<List<Int>> =
        coreStore.remote.api.pullReadLogs(null, 100, coreStore.cache.getSection().toString())
            .map { page -> page.data.map { it.bookId } }

    /**
     * Identical to getBooksInfo, under the name the sync step calls.
     */
    fun syncBooks(bookIds: IntArray, isRefresh: Boolean): Single<*> = getBooksInfo(bookIds, isRefresh)

    /**
     * The local history once the server has it: the entries sent (ids up to the newest of [pushed])
     * are deleted by the DAO's statement 9; an entry recorded while they were on their way stays.
     */
    fun markHistoryPushed(pushed: List<HistoryOp>) {
        // A new statement is built for each call, not taken from the DAO's shared one, which is
        // why the finally block closes it instead of releasing it.
        val roomDatabase = (coreStore.database.databaseHolder.database as AppDatabase).historyDao().delegate as AppDatabase_Impl
        val statement = DeleteAndUpdateQuery(roomDatabase, 9).acquire()
        try {
            // If the list is empty, the method returns before anything is bound or run, and the
            // finally block still closes the statement. Otherwise the highest id is bound: for ids
            // 3, 7 and 5 it binds 7.
            statement.bindLong(1, pushed.maxOfOrNull { it.id } ?: return)
            statement.bindLong(2, coreStore.getBalance().toLong())
            // runInTransaction commits the delete only if executeUpdateDelete returns without
            // throwing.
            roomDatabase.runInTransaction { statement.executeUpdateDelete() }
        } finally {
            // A new query each call: release would keep its statement open, so it is closed.
            statement.close()
        }
    }

    /** getBooksInfo under the name the library's stream handler calls. */
    fun loadBooks(bookIds: IntArray, isRefresh: Boolean): Single<*> = getBooksInfo(bookIds, isRefresh)

    /**
     * Fetches several books in one batch request, saves them through BookDetailIndexFunction (mode
     * 2, with the caller's isRefresh), and maps the response with ModelMapper(26).
     */
    override fun getBooksInfo(bookIds: IntArray, isRefresh: Boolean): Single<*> {
        val remote = coreStore.remote
        val response = remote.api.getBooksBatch(BookBatchModel(bookIds, true))
        val detailFunction = BookDetailIndexFunction(this, isRefresh, 2)
        val saveFunction = FunctionWrapper(detailFunction, 10)
        // doOnSuccess passes the response on unchanged, so the mapper sees the same batch the save
        // step saw. If the save step throws, that exception becomes the Single's error.
        val saved = io.reactivex.internal.operators.single.SingleDoOnSuccess(response, saveFunction)
        val mapper = ModelMapper(26)
        val mapFunction = FunctionWrapper(mapper, 19)
        val mapped = io.reactivex.internal.operators.single.SingleMap(saved, mapFunction)
        ApiErrorMapper.lazyMapper
        val errorFunction = androidx.media3.exoplayer.newEmptyCollectionFor(mapped, "it")
        return androidx.media3.exoplayer.singleMapped(mapped, FunctionAdapter(errorFunction, 7), "compose(...)")
    }

    override fun fetchBookChaptersRemote(
        bookId: Int,
        forcePullDatabase: Boolean
    ): io.reactivex.Single<*> {
        // Case 0 of the same callable, with the same flattening and the same io scheduling as
        // fetchBookChapters.
        val callable = ChapterListCallable(bookId, 0, this, forcePullDatabase)
        return io.reactivex.Single.fromCallable(callable)
            .flatMap { it as io.reactivex.SingleSource<*> }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Delegates to KeyedFlowCache under a fixed key. The book id reaches the work only through
     * ReaderDeferredAction, kind 6.
     */
    override fun getCachedChapterIds(bookId: Int): io.reactivex.internal.operators.flowable.FlowableMap<Any, Any> {
        return KeyedFlowCache.cached("cached_chapter_ids", ReaderDeferredAction(this, bookId, 6))
    }

    /**
     * Reads the JSON list stored by saveDownloadedChapterIds under the same key. For user 12 and
     * book 345 the key is "download_chapters:12_345".
     */
    override fun getDownloadedChapterIds(bookId: Int): List<Int> {
        val store = coreStore.preferences
        val userId = coreStore.getBalance()
        val json = store.getString("download_chapters:" + userId + "_" + bookId, "")
        // A missing entry defaults to "", so both a blank value and a never-saved book give an
        // empty list without parsing.
        if (json.isBlank()) {
            return emptyList()
        }
        val list = com.facebook.appevents.cloudbridge.c.P(
            (store.bookCache as BookCache).moshi(),
            Int::class.javaObjectType,
            json
        )
        // If the call above returns null, the result is an empty list instead of null.
        if (list != null) {
            return (list as Iterable<Int>).map { it }
        }
        return emptyList()
    }

    /**
     * Unlike getShareInfo, this converts errors on the raw response before ResultMapper(0) runs,
     * so the mapper only sees successful responses.
     */
    override fun getFreeChapterDownload(
        bookId: Int,
        chapterId: Int?
    ): io.reactivex.internal.operators.single.SingleMap<Any, Any> {
        val response = coreStore.remote.api.getFreeChapterDownloadInfo(bookId, chapterId)
        ApiErrorMapper.lazyMapper
        val errorFunction = androidx.media3.exoplayer.newEmptyCollection(response, response, "it")
        val errorTransformer = FunctionAdapter(errorFunction, 7)
        val handled = io.reactivex.internal.operators.single.e_2(response, errorTransformer, 1)
        val mapper = ResultMapper(0)
        val mapFunction = FunctionWrapper(mapper, 18)
        return io.reactivex.internal.operators.single.SingleMap(handled, mapFunction)
    }

    /**
     * Returns the current user's reading history with one entry per book.
     */
    override fun getHistory(): ArrayList<HistoryOp> {
        val database = coreStore.database
        val userId = coreStore.getBalance()
        val historyDao = (database.databaseHolder.database as AppDatabase).historyDao()
        // The order is newest id first, and distinctBy below depends on it.
        val query = androidx.room.RoomSQLiteQuery.acquire("select * from `history_op` where uid=? order by id desc", 1)
        query.bindLong(1, userId.toLong())
        val roomDatabase: RoomDatabase = historyDao.delegate as AppDatabase_Impl
        roomDatabase.assertNotSuspendingTransaction()
        val cursor = androidx.room.util.query(roomDatabase, query, false)
        val entries = try {
            val idIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "id")
            val uidIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "uid")
            val bookIdIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "bookId")
            val chapterIdIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "chapterId")
            val readTimeIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "readTime")
            val result = ArrayList<HistoryOpEntity>(cursor.count)
            while (cursor.moveToNext()) {
                // id is the only nullable column read here; a null id becomes 0L in the HistoryOp.
                val id = if (cursor.isNull(idIndex)) null else cursor.getLong(idIndex)
                val uid = cursor.getInt(uidIndex)
                val bookId = cursor.getInt(bookIdIndex)
                val chapterId = cursor.getInt(chapterIdIndex)
                val readTime = cursor.getInt(readTimeIndex)
                result.add(HistoryOpEntity(id, uid, bookId, chapterId, readTime))
            }
            result
        } finally {
            cursor.close()
            // The cursor is closed and the query is returned to Room's pool even if a column
            // lookup throws.
            query.release()
        }
        // distinctBy keeps the first row for each book, which is the newest one. Example: rows (id
        // 9, book 4), (id 7, book 4) and (id 5, book 2) give entries 9 and 5.
        val unique = entries.distinctBy { it.bookId }
        val histories = ArrayList<HistoryOp>(unique.size)
        for (entry in unique) {
            histories.add(HistoryOp(entry.id ?: 0L, entry.bookId, entry.chapterId, entry.readTime))
        }
        return histories
    }

    /**
     * Maps with ModelConverter(13) first and then adds the error step, so the error step also
     * covers failures of the mapper.
     */
    override fun getShareInfo(type: Int, id: Int): Single<*> {
        val response = coreStore.remote.api.getShareInfo(type, id)
        val converter = ModelConverter(13)
        val function = SelectorWrapper(converter, 25)
        val mapped = io.reactivex.internal.operators.single.SingleMap(response, function)
        ApiErrorMapper.lazyMapper
        val errorFunction = androidx.media3.exoplayer.newEmptyCollectionFor(mapped, "it")
        return androidx.media3.exoplayer.singleMapped(mapped, FunctionAdapter(errorFunction, 7), "compose(...)")
    }

    /**
     * When getBalance() is 0 or below, the method returns an empty BookSubscriptionModel straight
     * away and makes no request.
     */
    override fun getBookSubscription(bookId: Int): Single<*> {
        val store = coreStore
        if (store.getBalance() <= 0) {
            return Single.just(com.facebook.appevents.i_2.O(BookSubscriptionModel()))
        }
        val response = store.remote.api.getBookSubscription(bookId, true)
        ApiErrorMapper.lazyMapper
        val errorFunction = androidx.media3.exoplayer.newEmptyCollection(response, response, "it")
        val errorTransformer = FunctionAdapter(errorFunction, 7)
        // Errors are converted before BookSubscriptionAction, so the side effect only runs for a
        // successful response, and ModelMapper(23) runs after it.
        val handled = io.reactivex.internal.operators.single.e_2(response, errorTransformer, 1)
        val action = BookSubscriptionAction(this, bookId, 0)
        val actionFunction = FunctionWrapper(action, 7)
        val saved = io.reactivex.internal.operators.single.SingleDoOnSuccess(handled, actionFunction)
        val mapper = ModelMapper(23)
        val mapFunction = FunctionWrapper(mapper, 8)
        return io.reactivex.internal.operators.single.SingleMap(saved, mapFunction)
    }

    /**
     * Computes the chapter price through ChapterPriceCallable on the io scheduler.
     */
    override fun getChapterPrice(
        bookId: Int,
        chapterId: Int
    ): io.reactivex.internal.operators.single.e_2 {
        val callable = ChapterPriceCallable(this, bookId, chapterId, 0)
        val source = io.reactivex.Single.fromCallable(callable)
            .subscribeOn(Schedulers.io())
        ApiErrorMapper.lazyMapper
        val errorFunction = ErrorMapper(16)
        val errorTransformer = FunctionAdapter(errorFunction, 7)
        // Errors from the callable go through ErrorMapper(16) before the ChapterResultHandler step
        // and then ResultMapper(16).
        val handled = io.reactivex.internal.operators.single.e_2(source, errorTransformer, 1)
        val handler = ChapterResultHandler(bookId, chapterId, 1, this)
        val resultFunction = MapperWrapper(handler, 4)
        val combined = io.reactivex.internal.operators.single.d(handled, resultFunction, 1)
        val mapper = ResultMapper(16)
        val mapFunction = MapperWrapper(mapper, 15)
        return io.reactivex.internal.operators.single.e_2(combined, mapFunction, 2)
    }

    /**
     * Emits the current user's downloads again each time Room reports a change to the download
     * table. Rows with a higher downloadState come first, and rows with equal state come oldest
     * updateTime first.
     */
    override fun observeDownloads(): io.reactivex.internal.operators.flowable.FlowableMap<*, Any?> {
        val database = coreStore.database
        val userId = coreStore.getBalance()
        val downloadDao = (database.databaseHolder.database as AppDatabase).downloadDao()
        val query = androidx.room.RoomSQLiteQuery.acquire("select * from download where userId=? order by downloadState desc, updateTime", 1)
        // The user id is bound once, when the method is called. A flowable built earlier keeps
        // reading the user that was current then.
        query.bindLong(1, userId.toLong())
        val flowable = androidx.room.RxRoom.createFlowable(downloadDao.database as RoomDatabase, arrayOf("download"), QueryResultCallable(downloadDao, query, 1))
        val mapper = ResultMapper(9)
        val mapFunction = MapperWrapper(mapper, 1)
        return io.reactivex.internal.operators.flowable.FlowableMap(flowable, mapFunction)
    }

    /**
     * Uploads the read-log entries. After a successful response, MessageCollector (kind 1)
     * receives the same list, and ModelMapper(25) shapes the result.
     */
    override fun uploadHistory(books: ArrayList<String>): io.reactivex.internal.operators.single.SingleMap<Any, Any> {
        Objects.toString(books)
        val remote = coreStore.remote
        val response = remote.api.saveCloudReadLogs(HistoryCloudSave(books.toTypedArray()))
        val collector = MessageCollector(1, books as ArrayList<Any>)
        val collectFunction = FunctionWrapper(collector, 11)
        val saved = io.reactivex.internal.operators.single.SingleDoOnSuccess(response, collectFunction)
        val mapper = ModelMapper(25)
        val mapFunction = FunctionWrapper(mapper, 12)
        return io.reactivex.internal.operators.single.SingleMap(saved, mapFunction)
    }

    /**
     * Replaces the stored chapter-id list for this user and book as a whole. It uses the same key
     * format that getDownloadedChapterIds reads.
     */
    override fun saveDownloadedChapterIds(bookId: Int, chapters: List<Int>) {
        val store = coreStore.preferences
        val userId = coreStore.getBalance()
        val moshi = (store.bookCache as BookCache).moshi()
        val chapterIds = chapters.map { it }
        val json = com.facebook.appevents.cloudbridge.c.S(moshi, Int::class.javaObjectType, chapterIds)
        val key = "download_chapters:" + userId + "_" + bookId
        // The !! throws a NullPointerException if the serialization call above returns null, and
        // then nothing is stored.
        store.putString(key, json!!)
    }

    // The store under the names the detail, top fans and gift wall view models read.
    val dataSource: CoreStore get() = coreStore
    val dataStore: CoreStore get() = coreStore
    val store: CoreStore get() = coreStore

    /** Marks bookIds as followed ([add]) or not in the reading library, with the time of the change. */
    fun setBooksFavorite(bookIds: Set<Int>, add: Boolean) {
        // The update has no user condition, so a flag set here applies to the book's library row
        // whatever the current user.
        val db = coreStore.database.database.appDatabase as com.elritix.data.database.AppDatabase
        // All updates commit together or none do. An empty set runs an empty transaction.
        db.runInTransaction {
            bookIds.forEach {
                // favTime is epoch milliseconds, read once per book, so books in one call can get
                // slightly different times.
                db.openHelper.writableDatabase.execSQL("update library set favorite=?, favTime=? where bookId=?",
                        arrayOf<Any>(if (add) 1 else 0, System.currentTimeMillis(), it))
            }
        }
    }

    /** Moves bookIds into (or, [validate] false, out of) the shelf folder [folderName]. */
    fun moveBooksToFolder(folderName: String, bookIds: Set<Int>, validate: Boolean) =
        BookShelfRepository(coreStore, 0).moveBooksToFolder(folderName, bookIds, validate)
    /**
     * The day's check-in (user.sign) at the calendar's [position], for a prize of [type] (2, the
     * check-in's vouchers): the reply names the day's reward; a second check-in the same day is
     * refused by the server. The balances are refreshed after one that went through.
     */
    fun giftTypePrize(type: Int, position: Int): Single<model.SignResult> {
        // refreshUserState runs before the result reaches the subscriber. If it throws, the Single
        // fails, and that error also goes through ApiErrorMapper.resolve.
        return coreStore.repository.api.checkIn(position)
            .doOnSuccess { coreStore.refreshUserState() }
            .onErrorResumeNext { error: Throwable -> Single.error(ApiErrorMapper.resolve(error)) }
    }
}
