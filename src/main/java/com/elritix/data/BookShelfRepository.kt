package com.elritix.data

import com.elritix.data.database.AppDatabase
import app.book.query.CursorListQuery
import app.book.model.BookShelfEntity
import errors.ErrorMapper
import handling.ErrorHandler
import helper.RepositoryHelper
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import local.MoveBooksTask

/**
 * Repository for the current user's book shelf. Every read and move is scoped to coreStore.userId,
 * so switching users changes what the queries return.
 */
class BookShelfRepository(val coreStore: CoreStore, type: Int) {

    /** The store the shelf reads and writes, under the name the library screen uses. */
    val dataSource: CoreStore get() = coreStore
    val store: CoreStore get() = coreStore
    /** The remote source, as the shelf pull worker requests the account's shelf through it. */
    val remoteSource get() = coreStore.remoteSource

    init {
        when (type) {
            1 -> TimeUnit.SECONDS.toMillis(0L)
        }
    }

    /**
     * The same offset goes to both the shelf request and the final callback step.
     */
    fun syncBookShelf(offset: Int): io.reactivex.internal.operators.single.f_2 {
        val request = RepositoryHelper.requestBookShelf(this, offset)
        val flatMapped = io.reactivex.internal.operators.single.e_2(
            request,
            FunctionAdapter(BookShelfAction(this, 0), 26),
            0
        )
        val withSideEffect = io.reactivex.internal.operators.single.SingleDoOnSuccess(
            flatMapped,
            CallbackAdapter(BookShelfAction(this, 6), 7),
        )
        val migration = androidx.compose.runtime.snapshots.t_2(this, offset, 8)
        return io.reactivex.internal.operators.single.f_2(withSideEffect, CallbackAdapter(migration, 11))
    }

    /**
     * The recommended books of one app page (appPage, e.g. "tj_bookshelf"), up to limit, for a
     * section (null: the user's own): the cached ones at once, then the server's, as a RecommendGroup.
     */
    fun getRecommend(section: Int?, appPage: String, limit: Int?): io.reactivex.Flowable<app.model.RecommendGroup> =
        io.reactivex.Flowable.create(androidx.credentials.playservices.d(section, this, appPage, limit), io.reactivex.BackpressureStrategy.LATEST)
            .map(RankingTabSubscriber(ModelMapper(22), 7)).map { it as app.model.RecommendGroup }

    fun getBookShelf(): io.reactivex.internal.operators.flowable.FlowableMap<*, Any> {
        val database = coreStore.database
        val userId = coreStore.userId()
        // This cast throws ClassCastException if the provider holds anything other than
        // AppDatabase. The same applies to the other casts of provider.db below.
        val dao = (database.provider.db as AppDatabase).extendBookShelfDao()
        // Returns only this user's rows with bookId greater than zero. Pinned rows (top) come
        // first, then rows by orderFile, both descending. The leading 1 matches the single ?
        // placeholder.
        val query = androidx.room.RoomSQLiteQuery.acquire("SELECT `userId`, `sectionId`, `bookStatus`, `bookUpdate`, `bookChapters`, `lastChapterId`, `lastChapterTitle`, `isGive`, `bookId`, `bookName`, `subClassName`, `badgeText`, `badgeColor`, `tId`, `folderName`, `orderFile`, `order`, `top`, `createTime`, `bookUpdateState`, `bookChecked`, `totalPv`, `sourceTotalPv`, `vert`, `horz`, `chapterId`, `chapterPosition`, `indexPosition`, `chapterTitle`, `readTime`, `favorite`, `autoSubscribe`, `favTime` FROM (select * from extend_book_shelf where userId=? and bookId>0  order by top desc,`orderFile` desc)", 1)
        // Placeholder indexes start at 1, so this binds the userId parameter.
        query.bindLong(1, userId.toLong())
        // extend_book_shelf is the only table the SQL reads, so it is the only table listed.
        val flowable = androidx.room.RxRoom.createFlowable(dao.delegate as androidx.room.RoomDatabase, arrayOf("extend_book_shelf"), CursorListQuery(dao, query, 1))
        return io.reactivex.internal.operators.flowable.FlowableMap(flowable, CallbackAdapter(StatelessMapper(2), 9))
    }

    fun getBookShelfById(bookId: Int): io.reactivex.internal.operators.flowable.FlowableMap<*, Any?> {
        val database = coreStore.database
        val userId = coreStore.userId()
        val dao = (database.provider.db as AppDatabase).extendBookShelfDao()
        val query = androidx.room.RoomSQLiteQuery.acquire("SELECT `userId`, `sectionId`, `bookStatus`, `bookUpdate`, `bookChapters`, `lastChapterId`, `lastChapterTitle`, `isGive`, `bookId`, `bookName`, `subClassName`, `badgeText`, `badgeColor`, `tId`, `folderName`, `orderFile`, `order`, `top`, `createTime`, `bookUpdateState`, `bookChecked`, `totalPv`, `sourceTotalPv`, `vert`, `horz`, `chapterId`, `chapterPosition`, `indexPosition`, `chapterTitle`, `readTime`, `favorite`, `autoSubscribe`, `favTime` FROM (select * from extend_book_shelf where userId=? and bookId=?)", 2)
        // Bind order follows the placeholders in the SQL: index 1 is userId and index 2 is bookId.
        query.bindLong(1, userId.toLong())
        query.bindLong(2, bookId.toLong())
        val flowable = androidx.room.RxRoom.createFlowable(dao.delegate as androidx.room.RoomDatabase, arrayOf("extend_book_shelf"), CursorListQuery(dao, query, 2))
        return io.reactivex.internal.operators.flowable.FlowableMap(flowable, FunctionAdapter(ModelConverter(26), 29))
    }

    /** Whether bookId is on this user's shelf, again at each change of the shelf, for the detail screen. */
    fun query(bookId: Int): io.reactivex.Flowable<Boolean> =
        getBookShelfById(bookId).map { (it as? List<*>)?.isNotEmpty() ?: true }

    /**
     * Puts bookId on this user's shelf, first in the shelf's order (the detail screen's add), with
     * the name and cover the book's page shows (none when the server can't be reached), and queues
     * the shelf's push, so the server holds it too.
     */
    fun addBook(bookId: Int): io.reactivex.Completable = io.reactivex.Completable.fromAction {
        val dao = (coreStore.database.database.appDatabase as AppDatabase).bookShelfDao()
        val userId = coreStore.balance
        val book = coreStore.remote.api.getBookDetail(bookId).onErrorReturnItem(com.elritix.data.network.model.BookModel()).blockingGet()
        dao.insertBook(BookShelfEntity(userId = userId, sectionId = book.sectionId, bookStatus = book.status,
                bookId = bookId, bookName = book.name, subClassName = book.subclassName,
                cover = book.cover?.let { app.book.model.ImageEntity(it.url, it.thumbUrl) }, tId = bookId.toString(),
                orderFile = dao.getMaxOrderFile(userId) + 1, createTime = System.currentTimeMillis()))
        app.util.helpers.enqueueBookshelfPushWorker()
    }

    /** Takes bookId off this user's shelf (the detail screen's remove); pinned rows (top 2) stay. */
    fun removeBook(bookId: Int) {
        val db = coreStore.database.database.appDatabase as AppDatabase
        db.runInTransaction {
            db.openHelper.writableDatabase.execSQL(
                    "delete from book_shelf where bookId=? and userId=? and top < 2", arrayOf<Any>(bookId, coreStore.balance))
        }
        app.util.helpers.enqueueBookshelfPushWorker()
    }

    /** This user's shelf rows, again at each change of the shelf (the folder list's names). */
    fun observeBooks(): io.reactivex.Flowable<List<app.model.BookShelf>> =
        (coreStore.database.database.appDatabase as AppDatabase).bookShelfDao().observeShelf(coreStore.currentUserId())

    /** The reader's names for [query] and [addBook]. */
    /** The book's shelf rows for this user, again at each change (the reader tells "on the shelf" by their count). */
    fun observeInLibrary(bookId: Int) = getBookShelfById(bookId)
    fun addToLibrary(bookId: Int): io.reactivex.Completable = addBook(bookId)

    /**
     * Runs as a single transaction, so the whole set of bookIds is moved together or not at all.
     */
    fun moveBooksToFolder(folderName: String, bookIds: Set<Int>, isIn: Boolean) {
        val database = coreStore.database
        val userId = coreStore.userId()
        (database.provider.db as AppDatabase).runInTransaction(
            MoveBooksTask(database, userId, isIn, folderName, bookIds)
        )
    }

    /**
     * Sends this user's whole local shelf up (bookshelf.sync through BookShelfSyncMapper, the whole
     * list standing for the shelf, so books taken off here go off the server too).
     */
    fun pushBookshelf(): io.reactivex.Completable {
        val userId = coreStore.userId()
        return Single.fromCallable {
            (coreStore.database.provider.db as AppDatabase).bookShelfDao().loadUserBooks(userId).map {
                com.elritix.data.network.adapter.RequestBookShelfListModel(it.bookId, it.tId, it.folderName, it.orderFile, it.order, it.top, it.createTime)
            }
        }.flatMapCompletable { BookShelfSyncMapper(this, true, 1).invoke(Pair(userId, it)) as io.reactivex.Completable }
    }

    fun migrationBook(): io.reactivex.internal.operators.single.f_2 {
        // The key is per user. Changing its text makes getBoolean fall back to false for users who
        // already have the flag stored.
        val key = "uer_is_migration:${coreStore.userId()}"
        // Reads false when the key has never been written.
        val clear = coreStore.cache.getBoolean(key, false)
        val database = coreStore.database
        val userId = coreStore.userId()
        // The source rows come from bookShelfDao, not from extendBookShelfDao, which the read
        // queries use.
        val books = Single.fromCallable {
                (database.provider.db as AppDatabase).bookShelfDao().loadUserBooks(userId)
        }
        val filtered = books.filter(FunctionAdapter(ModelConverter(25), 22))
        // The cached flag read above is passed into the migration step.
        val migrating = io.reactivex.internal.operators.maybe.MaybeFlatMapSingle(
            filtered,
            FunctionAdapter(MigrationAction(this, clear, 0), 23) as io.reactivex.functions.Function<Any?, io.reactivex.SingleSource<Any>>
        )
        // make sure the shared error handler is set up
        ErrorHandler.defaultHandler
        val resumed = io.reactivex.internal.operators.single.e_2(migrating, FunctionAdapter(ErrorMapper(16), 7), 1)
        return io.reactivex.internal.operators.single.f_2(resumed, FunctionAdapter(BookShelfAction(this, 1), 24))
    }
}
