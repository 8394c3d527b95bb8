/*
 * Provides write and read helpers over the app's Room database, reached through one holder object
 * given to the constructor. Each storage method casts the holder's appDatabase to AppDatabase,
 * takes a DAO from it, and either calls that DAO or drives its prepared statements and queries
 * directly. Direct updates follow one order: assert no suspending transaction, acquire the shared
 * statement, bind values, run it between beginTransaction and endTransaction, and release it in an
 * outer finally. Direct reads acquire a RoomSQLiteQuery, run it through androidx.room.util.query,
 * and close the cursor and release the query in finally. Many members are aliases that return the
 * same holder or forward to another method.
 */
package app.bookshelf.data

import android.database.Cursor

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.work.impl.model.b_2

import androidx.room.util.getColumnIndexOrThrow
import com.elritix.data.database.AppDatabase
import com.elritix.data.database.AppDatabase_Impl
import com.elritix.data.network.model.UserVipOwnerModel

import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleMap

import java.util.ArrayList

import app.book.model.BookEntity
import app.book.model.DownloadEntity
import app.book.model.ImageEntity
import app.book.model.ReadProgressEntity
import app.book.model.ReadRecordEntity
import app.book.model.ShelfEntity
import app.book.model.UserEntity

import app.book.query.BookSync
import app.book.query.DelegateAdapter
import app.book.query.UserQuery

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * The constructor's holder is the only state. Every property below returns that same object, and
 * every method reaches the database through its appDatabase, so the many property names never
 * stand for separate databases.
 */
class BookshelfDao(val database: DelegateAdapter) {
    /** The holder of the opened main database, as the library screen reads it. */
    val databaseHolder: DelegateAdapter get() = database
    /**
     * Like the getters around it, this returns the constructor's holder itself on each read.
     */
    val dataSource: DelegateAdapter get() = database
    val downloadDao: DelegateAdapter get() = database
    /** The database holder under the names the repositories read it by. */
    val provider: DelegateAdapter get() = database
    /**
     * Unlike its neighbours, this is a stored field read once at construction and exposed to Java
     * as a plain field rather than a getter; it still points at the same holder.
     */
    @JvmField
    val holder: DelegateAdapter = database
    val dbProvider: DelegateAdapter get() = database
    val databaseProvider: DelegateAdapter get() = database

    /**
     * Stores a fetched balance (coins, premium, dedicated premium) on the signed-in user's row;
     * with no user stored nothing changes.
     */
    fun updateBalance(coin: Int, premium: Int, dedicatedPremium: Int) {
        val userDao = (database.appDatabase as AppDatabase).userDao()
        // getActiveUser returning null skips the whole block, so no row is inserted.
        userDao.getActiveUser()?.let {
            it.coin = coin
            it.premium = premium
            it.dedicatedPremium = dedicatedPremium
            // The user object is written back whole: the three counters are replaced and every
            // other field keeps the value just read.
            userDao.insertUser(it)
        }
    }

    /**
     * Builds a Single that emits the ids in couldShelf for which findBook returns null. Example:
     * with couldShelf [3, 5, 8] and only book 5 stored, it emits [3, 8]. The lookups run when the
     * Single is subscribed, not when this method is called. The return type is star-projected, so
     * callers must cast the emitted value.
     */
    fun checkShelfBooks(userId: Int, couldShelf: ArrayList<Int>): io.reactivex.Single<*> {
        val single = Single.just(couldShelf)
        // Keeps the books that are not stored locally yet
        val mapper = Function<ArrayList<Int>, List<Int>> {
            val bookDao = (database.appDatabase as AppDatabase).bookDao()
            couldShelf.filter { bookId -> bookDao.findBook(bookId) == null }
        }

        // SingleMap applies the mapper to the single value from Single.just. subscribeOn moves the
        // subscription, and with it every findBook call, onto the io scheduler.
        return SingleMap(single, mapper).subscribeOn(Schedulers.io())

    }

    /**
     * Runs the payment-order DAO's shared statement, taken from its listener field, with skuId
     * bound to the first placeholder and channel to the second. The delete runs in its own
     * transaction.
     */
    fun deleteBySkuAndChannel(skuId: String, channel: String) {
        val skuRecordDao = (database.appDatabase as AppDatabase).paymentOrderDao()
        val db = skuRecordDao.database as RoomDatabase
        // Room throws here when the current thread is inside a coroutine-based transaction, so
        // this blocking path cannot be mixed with one.
        db.assertNotSuspendingTransaction()
        val deleteStatement = skuRecordDao.listener as SharedSQLiteStatement
        // acquire hands out the shared compiled statement. release, in the outer finally, returns
        // it for reuse even when the update or the transaction throws.
        val statement = deleteStatement.acquire()
        statement.bindString(1, skuId)
        statement.bindString(2, channel)
        try {
            db.beginTransaction()
            try {
                statement.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } finally {
            deleteStatement.release(statement)
        }
    }

    /**
     * Reads folderName from the first book_shelf row of the user whose top column equals 2. When
     * there is no such row, or its folderName is null, it returns "" rather than null.
     */
    fun getTopFolderName(userId: Int): String {
        val bookShelfDao = (database.appDatabase as AppDatabase).bookShelfDao()
        val query = androidx.room.RoomSQLiteQuery.acquire("select folderName from book_shelf where userId=? and top == 2", 1)
        query.bindLong(1, userId.toLong())
        val db = bookShelfDao.db
        db.assertNotSuspendingTransaction()
        val cursor: Cursor = androidx.room.util.query(db, query, false)
        var folderName: String? = null
        try {
            // The isNull check sends a null column to the "" fallback instead of returning a null
            // string.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                folderName = cursor.getString(0)
            }
        } finally {
            // The cursor is closed before the query goes back to Room's pool, and both happen even
            // when reading throws.
            cursor.close()
            query.release()
        }
        return folderName ?: ""
    }

    /**
     * Runs the whole BookSync merge in one transaction. If mergeBooks throws,
     * setTransactionSuccessful is skipped and endTransaction rolls back every book written so far.
     */
    fun insertBooks(books: ArrayList<BookEntity>, unRead: Boolean) {
        val bookSync = (database.appDatabase as AppDatabase).bookDao()
        val db: RoomDatabase = bookSync.database as AppDatabase_Impl
        db.beginTransaction()
        try {
            BookSync.mergeBooks(bookSync, books, unRead)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /** [insertBooks] for a list, as the book list step stores fetched books. */
    /** Stores one fetched book ([upsertBook]). */
    fun saveBook(book: BookEntity) = upsertBook(book)

    /**
     * Copies the list into a new ArrayList because insertBooks takes ArrayList only. The caller's
     * list itself is not handed on.
     */
    fun saveBooks(books: List<BookEntity>, unRead: Boolean) = insertBooks(ArrayList(books), unRead)

    /**
     * Takes bookId before userId; updateBooks swaps its own arguments to match. Example: ids [10,
     * 11] produce ShelfEntity(userId, 10, bookId, false) and ShelfEntity(userId, 11, bookId,
     * false), which are inserted together, so a failure leaves neither row. An empty ids array
     * inserts an empty list.
     */
    fun insertIdsForUser(bookId: Int, userId: Int, ids: IntArray) {
        val entities = ids.map { ShelfEntity(userId, it, bookId, false) }
        val shelfDao = (database.appDatabase as AppDatabase).shelfDao()
        val db = shelfDao.database
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            shelfDao.insertionAdapter.insert(entities)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /** The chapters [ids] of [bookId] that [userId] unlocked, stored as [insertIdsForUser] does. */
    fun updateBooks(userId: Int, bookId: Int, ids: IntArray) = insertIdsForUser(bookId, userId, ids)

    /**
     * First runs the shelf DAO's update statement with userId in placeholder 1 and bookId in
     * placeholder 2, then saves a new ShelfEntity(userId, 0, bookId, true).
     */
    fun updateShelfStatus(bookId: Int, userId: Int) {
        val shelfDao = (database.appDatabase as AppDatabase).shelfDao()
        val db = shelfDao.database
        db.assertNotSuspendingTransaction()
        val updateStatement = shelfDao.updateStatement as SharedSQLiteStatement
        val statement = updateStatement.acquire()
        statement.bindLong(1, userId.toLong())
        statement.bindLong(2, bookId.toLong())
        try {
            db.beginTransaction()
            try {
                statement.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } finally {
            updateStatement.release(statement)
        }
        // The save runs after the update's transaction has already committed. If it throws, the
        // update stays applied.
        shelfDao.save(ShelfEntity(userId, 0, bookId, true))
    }

    /**
     * Builds a progress entity with only the user, book and chapter set and inserts it inside a
     * transaction. What happens on a repeated key depends on the DAO's insertion adapter.
     */
    fun saveItem(bookId: Int, userId: Int, chapterId: Int) {
        val readProgressDao = (database.appDatabase as AppDatabase).readProgressDao()
        val item = ReadProgressEntity().apply {
            this.userId = userId
            this.bookId = bookId
            this.chapterId = chapterId
        }
        val db: RoomDatabase = readProgressDao.db as AppDatabase_Impl
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            readProgressDao.insertionAdapter.insert(item)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * The first parameter goes to placeholder 1 and the second to placeholder 2, whatever the
     * caller means by them. clearDownload passes bookId first, so in that path bookId lands in
     * placeholder 1.
     */
    fun deleteEntry(userId: Int, bookId: Int) {
        val downloadDao = (database.appDatabase as AppDatabase).downloadDao()
        val db = downloadDao.database
        db.assertNotSuspendingTransaction()
        val deleteStatement = downloadDao.deleteStatement as SharedSQLiteStatement
        val statement = deleteStatement.acquire()
        statement.bindLong(1, userId.toLong())
        statement.bindLong(2, bookId.toLong())
        try {
            db.beginTransaction()
            try {
                statement.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } finally {
            deleteStatement.release(statement)
        }
    }

    /**
     * Takes the user's download record of the book off the download table, whatever its state and
     * chapter (-1 for both: any).
     */
    fun clearDownload(userId: Int, bookId: Int, state: Int, chapterId: Int) =
        // deleteEntry binds its first value to the statement's bookId (its callers pass the book first).
        deleteEntry(bookId, userId)

    /** Takes [bookId] off the user's shelf. */
    fun removeBook(userId: Int, bookId: Int) {
        // Removes the row with raw SQL through the open helper's writable database rather than a
        // DAO statement. If no row matches bookId and userId, nothing is deleted.
        val db = database.appDatabase as AppDatabase
        // runInTransaction commits when the block returns and rolls back when it throws.
        db.runInTransaction {
            db.openHelper.writableDatabase.execSQL(
                "delete from book_shelf where bookId=? and userId=?", arrayOf<Any>(bookId, userId))
        }
    }

    /**
     * Returns the first download row matching bookId and userId, or null when none exists.
     * getDownload is also the read step of updateDownloadProgress.
     */
    fun getDownload(bookId: Int, userId: Int): DownloadEntity? {
        val downloadDao = (database.appDatabase as AppDatabase).downloadDao()
        val query = androidx.room.RoomSQLiteQuery.acquire("select * from download where bookId=? and userId=?", 2)
        query.bindLong(1, bookId.toLong())
        query.bindLong(2, userId.toLong())
        val db = downloadDao.database
        db.assertNotSuspendingTransaction()
        val cursor: Cursor = androidx.room.util.query(db, query, false)
        var download: DownloadEntity? = null
        try {
            // All column indexes are resolved before any row is read, so a missing column throws
            // IllegalArgumentException even on an empty result.
            val userIdIndex = getColumnIndexOrThrow(cursor, "userId")
            val bookIdIndex = getColumnIndexOrThrow(cursor, "bookId")
            val bookNameIndex = getColumnIndexOrThrow(cursor, "bookName")
            val subClassNameIndex = getColumnIndexOrThrow(cursor, "subClassName")
            val downloadStateIndex = getColumnIndexOrThrow(cursor, "downloadState")
            val downloadedIndex = getColumnIndexOrThrow(cursor, "downloadedChapterNum")
            val chapterIdIndex = getColumnIndexOrThrow(cursor, "chapterId")
            val updateTimeIndex = getColumnIndexOrThrow(cursor, "updateTime")
            val downloadingIndex = getColumnIndexOrThrow(cursor, "downloadingChapterNum")
            val vertIndex = getColumnIndexOrThrow(cursor, "vert")
            val horzIndex = getColumnIndexOrThrow(cursor, "horz")
            // Only the first row is read; any further matching rows are ignored.
            if (cursor.moveToFirst()) {
                val rowUserId = cursor.getInt(userIdIndex)
                val rowBookId = cursor.getInt(bookIdIndex)
                val bookName = cursor.getString(bookNameIndex)
                val subClassName = cursor.getString(subClassNameIndex)
                val downloadState = cursor.getInt(downloadStateIndex)
                val downloadedChapterNum = cursor.getInt(downloadedIndex)
                val chapterId = cursor.getInt(chapterIdIndex)
                val updateTime = cursor.getLong(updateTimeIndex)
                val downloadingChapterNum = cursor.getInt(downloadingIndex)
                // The image is only embedded when at least one of its columns is set
                val image = if (cursor.isNull(vertIndex) && cursor.isNull(horzIndex)) {
                    null
                } else {
                    // Each image column is checked on its own, so one side may be null. Example:
                    // vert set and horz null gives ImageEntity(vert, null).
                    val vert = if (cursor.isNull(vertIndex)) null else cursor.getString(vertIndex)
                    val horz = if (!cursor.isNull(horzIndex)) cursor.getString(horzIndex) else null
                    ImageEntity(vert, horz)
                }
                download = DownloadEntity(
                    rowUserId,
                    rowBookId,
                    bookName,
                    subClassName,
                    image,
                    downloadState,
                    downloadedChapterNum,
                    chapterId,
                    updateTime,
                    downloadingChapterNum
                )
            }
        } finally {
            cursor.close()
            query.release()
        }
        return download
    }

    /**
     * Does the same read-modify-write as updateBalance, using also instead of let. With no active
     * user, nothing is written.
     */
    fun updateUserCounters(coin: Int, premium: Int, dedicatedPremium: Int) {
        val userDao = (database.appDatabase as AppDatabase).userDao()
        userDao.getActiveUser()?.also { oldData ->
            oldData.coin = coin
            oldData.premium = premium
            oldData.dedicatedPremium = dedicatedPremium
            userDao.insertUser(oldData)
        }
    }

    /**
     * Copies only vipTime and avatar from the model onto the active user and writes the user back.
     * Other fields keep their stored values, and with no active user nothing happens.
     */
    fun updateVipInfo(userVipOwner: UserVipOwnerModel) {
        val userDao = (database.appDatabase as AppDatabase).userDao()
        userDao.getActiveUser()?.also { oldData ->
            oldData.vipTime = userVipOwner.vipTime
            oldData.avatar = userVipOwner.avatar
            userDao.insertUser(oldData)
        }
    }

    /**
     * Builds a record with a null first value followed by the user, book, chapter and offset, and
     * inserts it inside a transaction.
     */
    fun saveRecord(userId: Int, bookId: Int, chapterId: Int, offset: Int) {
        val readRecordDao = (database.appDatabase as AppDatabase).readRecordDao()
        val record = ReadRecordEntity(null, userId, bookId, chapterId, offset)
        val db: RoomDatabase = readRecordDao.db as AppDatabase_Impl
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            readRecordDao.insertionAdapter.insert(record)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Stamps lastUpdateTimestamp in epoch seconds (milliseconds / 1000) on every path. For a
     * stored book it also keeps the stored lastReadTimestamp. For a stored book, the isUpdated
     * flag never goes from true to false here: the unchanged path copies the stored flag, and the
     * changed path ORs it in.
     */
    fun upsertBook(book: BookEntity): BookEntity {
        val appDatabase = database.appDatabase as AppDatabase
        val oldData = appDatabase.bookDao().findBook(book.bookId)
        // For a new book, the stamped copy is saved, but the argument is returned as passed,
        // without that timestamp.
        return if (oldData == null) {
            appDatabase.bookDao().upsertBook(book.copy(lastUpdateTimestamp = System.currentTimeMillis() / 1000))
            book
        } else {
            // When neither lastUpdate nor lastChapter changed, the incoming book is saved with a
            // new timestamp, keeping the stored read time and updated flag, and the saved row is returned.
            if (book.lastUpdate == oldData.lastUpdate && book.lastChapter == oldData.lastChapter) {
                book.copy(
                    lastUpdateTimestamp = System.currentTimeMillis() / 1000,
                    lastReadTimestamp = oldData.lastReadTimestamp,
                    isUpdated = oldData.isUpdated
                ).also {
                    appDatabase.bookDao().upsertBook(it)
                }

            } else {
                // Example: stored lastUpdate 100, chapterNum 20, flag false. Incoming lastUpdate
                // 120 with chapterNum 21 gives true. Incoming 120 with chapterNum 20 gives false.
                // An incoming lastUpdate of 90 with a new lastChapter keeps the stored flag.
                val isUpdated =
                    (book.lastUpdate > oldData.lastUpdate
                            && book.chapterNum != oldData.chapterNum)
                            || oldData.isUpdated
                book.copy(
                    lastUpdateTimestamp = System.currentTimeMillis() / 1000,
                    lastReadTimestamp = oldData.lastReadTimestamp,
                    isUpdated = isUpdated
                ).also {
                    appDatabase.bookDao().upsertBook(it)
                }
            }
        }
    }

    /** Records that [userId] read [chapterId] of [bookId] at [time] (epoch seconds): a history_op row to sync. */
    fun updateReadingTime(userId: Int, bookId: Int, chapterId: Int, time: Int) =
        (database.appDatabase as AppDatabase).historyDao().insertOp(app.book.model.HistoryOpEntity(null, userId, bookId, chapterId, time))

    /** [updateDownloadProgress] under the name the chapter download screen's queued task calls. */
    fun updateChapterRecord(bookId: Int, userId: Int, finishedId: Int, numberToAdd: Int, totalNum: Int) =
        updateDownloadProgress(bookId, userId, finishedId, numberToAdd, totalNum)

    /**
     * Reads the stored record with getDownload, derives new counts from it, and then writes them
     * with a separate update statement. The read and the write are not in one transaction.
     */
    fun updateDownloadProgress(
        bookId: Int,
        userId: Int,
        finishedId: Int,
        numberToAdd: Int,
        totalNum: Int
    ) {
        // With no stored record for this book and user, nothing is written.
        val oldData = getDownload(bookId, userId) ?: return
        val downloadDao = (database.appDatabase as AppDatabase).downloadDao()
        // The downloaded count grows by numberToAdd from the stored value. Example: stored 20 and
        // numberToAdd 3 give 23.
        val newNumber = numberToAdd + oldData.downloadedChapterNum
        // This timestamp is in milliseconds, unlike the seconds used by upsertBook.
        val currentTimestamp = System.currentTimeMillis()
        // Uses the stored downloaded count, not newNumber. Example: totalNum 50 with 20 stored
        // gives 30. totalNum 0 keeps the stored downloading count, and so does totalNum 15 with 20
        // stored, because the difference is not positive.
        val downloadingNum = when {
            totalNum == 0 -> oldData.downloadingChapterNum
            totalNum - oldData.downloadedChapterNum > 0 -> totalNum - oldData.downloadedChapterNum
            else -> oldData.downloadingChapterNum
        }
        val db = downloadDao.database
        db.assertNotSuspendingTransaction()
        val updateStatement = downloadDao.updateProgressStatement as SharedSQLiteStatement
        val statement = updateStatement.acquire()
        // Values are bound in this order: finishedId, new count, timestamp and downloading count,
        // then bookId and userId in placeholders 5 and 6.
        statement.bindLong(1, finishedId.toLong())
        statement.bindLong(2, newNumber.toLong())
        statement.bindLong(3, currentTimestamp)
        statement.bindLong(4, downloadingNum.toLong())
        statement.bindLong(5, bookId.toLong())
        statement.bindLong(6, userId.toLong())
        try {
            db.beginTransaction()
            try {
                statement.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } finally {
            updateStatement.release(statement)
        }
    }

    /** Stores the signed-in user (with its session token) as [replaceUserData] does. */
    fun saveAuth(user: UserEntity) = replaceUserData(user)

    /**
     * Replaces the stored user and then clears that user's task, progress, cache and record rows.
     * Each delete runs in its own transaction after the user write has committed, so a failure in
     * a later delete leaves the user and the earlier deletes applied.
     */
    fun replaceUserData(user: UserEntity) {
        val appDatabase = database.appDatabase as AppDatabase
        val userDao = appDatabase.userDao()
        val userDb = userDao.holder as RoomDatabase
        userDb.beginTransaction()
        try {
            // clearLoginState runs inside the outer transaction, before the new user is written,
            // so both commit or roll back together.
            userDao.clearLoginState()
            userDb.assertNotSuspendingTransaction()
            // This nested begin joins the outer transaction. If the inner block ends without
            // setTransactionSuccessful, SQLite rolls back the whole outer transaction, including
            // clearLoginState.
            userDb.beginTransaction()
            try {
                (userDao.inputBuffer as b_2).e(user)
                userDb.setTransactionSuccessful()
            } finally {
                userDb.endTransaction()
            }
            userDb.setTransactionSuccessful()
        } finally {
            userDb.endTransaction()
        }
        // The uid comes from the user just written and is bound by each of the following deletes
        // except the random-task one.
        val uid = user.uid.toLong()

        val dailyTaskDao = appDatabase.taskDao()
        val dailyTaskDb: RoomDatabase = dailyTaskDao.db as AppDatabase_Impl
        dailyTaskDb.assertNotSuspendingTransaction()
        val dailyTaskStatement = dailyTaskDao.deleteDailyTaskStatement as SharedSQLiteStatement
        val dailyTask = dailyTaskStatement.acquire()
        dailyTask.bindLong(1, uid)
        try {
            dailyTaskDb.beginTransaction()
            try {
                dailyTask.executeUpdateDelete()
                dailyTaskDb.setTransactionSuccessful()
            } finally {
                dailyTaskDb.endTransaction()
            }
        } finally {
            dailyTaskStatement.release(dailyTask)
        }

        // taskDao is called again here, the same accessor used for the daily-task delete above.
        val randomTaskDao = appDatabase.taskDao()
        val randomTaskDb: RoomDatabase = randomTaskDao.db as AppDatabase_Impl
        randomTaskDb.assertNotSuspendingTransaction()
        val randomTaskStatement = randomTaskDao.deleteRandomTaskStatement as SharedSQLiteStatement
        val randomTask = randomTaskStatement.acquire()
        // The random-task statement is run with no bound values.
        try {
            randomTaskDb.beginTransaction()
            try {
                randomTask.executeUpdateDelete()
                randomTaskDb.setTransactionSuccessful()
            } finally {
                randomTaskDb.endTransaction()
            }
        } finally {
            randomTaskStatement.release(randomTask)
        }

        val readProgressDao = appDatabase.readProgressDao()
        val readProgressDb: RoomDatabase = readProgressDao.db as AppDatabase_Impl
        readProgressDb.assertNotSuspendingTransaction()
        val readProgressStatement = readProgressDao.deleteByUserStatement as SharedSQLiteStatement
        val readProgress = readProgressStatement.acquire()
        readProgress.bindLong(1, uid)
        try {
            readProgressDb.beginTransaction()
            try {
                readProgress.executeUpdateDelete()
                readProgressDb.setTransactionSuccessful()
            } finally {
                readProgressDb.endTransaction()
            }
        } finally {
            readProgressStatement.release(readProgress)
        }

        val userCacheDao = appDatabase.userCacheDao()
        val userCacheDb: RoomDatabase = userCacheDao.db as AppDatabase_Impl
        userCacheDb.assertNotSuspendingTransaction()
        val userCacheStatement = userCacheDao.deleteByUserStatement as SharedSQLiteStatement
        val userCache = userCacheStatement.acquire()
        userCache.bindLong(1, uid)
        try {
            userCacheDb.beginTransaction()
            try {
                userCache.executeUpdateDelete()
                userCacheDb.setTransactionSuccessful()
            } finally {
                userCacheDb.endTransaction()
            }
        } finally {
            userCacheStatement.release(userCache)
        }

        val readRecordDao = appDatabase.readRecordDao()
        val readRecordDb: RoomDatabase = readRecordDao.db as AppDatabase_Impl
        readRecordDb.assertNotSuspendingTransaction()
        val readRecordStatement = readRecordDao.deleteByUserStatement as SharedSQLiteStatement
        val readRecord = readRecordStatement.acquire()
        readRecord.bindLong(1, uid)
        try {
            readRecordDb.beginTransaction()
            try {
                readRecord.executeUpdateDelete()
                readRecordDb.setTransactionSuccessful()
            } finally {
                readRecordDb.endTransaction()
            }
        } finally {
            readRecordStatement.release(readRecord)
        }
    }

    /**
     * Returns a Flowable from RxRoom that runs the query on subscription and again each time the
     * user table is invalidated. The query picks the most recently logged-in row with a non-null
     * token. It has no parameters, which is why it is acquired with 0 arguments.
     */
    fun observeLoginUser(): io.reactivex.Flowable<*> {
        val userDao = (database.appDatabase as AppDatabase).userDao()
        val query = androidx.room.RoomSQLiteQuery.acquire("select * from user where token is not NULL order by lastLoginTime desc limit 1", 0)
        return androidx.room.RxRoom.createFlowable(userDao.holder as RoomDatabase, arrayOf("user"), UserQuery(userDao, query, 1))
    }

    /** The signed-in user, as observeLoginUser follows it, under the names the repositories give it. */
    @Suppress("UNCHECKED_CAST")
    fun currentUser(): io.reactivex.Flowable<UserEntity> = observeLoginUser() as io.reactivex.Flowable<UserEntity>

    /**
     * Forwards to currentUser, which casts the star-projected Flowable from observeLoginUser
     * without a check.
     */
    fun observeAccount(): io.reactivex.Flowable<UserEntity> = currentUser()

    /** The database holder, as the user repository reads it. */
    val cache: DelegateAdapter get() = database
}
