/*
 * Implements AppDatabase for Room by hand. createOpenHelper gives a RoomOpenHelper delegate to the
 * configured SQLite open helper factory; the delegate creates every table and view from
 * CREATE_STATEMENTS, records IDENTITY_HASH in room_master_table, and on open stores the connection
 * and starts the invalidation tracker. createInvalidationTracker maps the two views to the tables
 * they read, so observers of a view hear of writes to those tables. DAOs come from two caches:
 * eleven volatile fields filled under a lock on this, and a class-keyed map for the other seven.
 * clearAllTables empties every table in TABLES in one transaction.
 */
package com.elritix.data.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.book.query.ActiveResourceTracker
import app.book.query.BookShelfDao
import app.book.query.BookSync
import app.book.query.BookmarkDao
import app.book.query.DailyReadTimeDao
import app.book.query.DataHelper
import app.book.query.DelegateAdapter
import app.book.query.DownloadDao
import app.book.query.MediaSourceHolder
import app.book.query.SharedStateHolder
import app.book.query.ShelfDao

/**
 * The implementation Room.databaseBuilder loads for AppDatabase: the schema (version 34, the
 * last the builder's migrations reach), the tables the invalidation tracker watches, and one DAO
 * of each kind, made on first use.
 */
class AppDatabase_Impl : AppDatabase() {
    @Volatile
    private var userDao: DataHelper? = null

    @Volatile
    private var bookDao: BookSync? = null

    @Volatile
    private var bookShelfDao: BookShelfDao? = null

    @Volatile
    private var extendBookShelfDao: DelegateAdapter? = null

    @Volatile
    private var extendBookDao: SharedStateHolder? = null

    @Volatile
    private var historyDao: ActiveResourceTracker? = null

    @Volatile
    private var paymentOrderDao: MediaSourceHolder? = null

    @Volatile
    private var bookmarkDao: BookmarkDao? = null

    @Volatile
    private var downloadDao: DownloadDao? = null

    @Volatile
    private var shelfDao: ShelfDao? = null

    @Volatile
    private var dailyReadTimeDao: DailyReadTimeDao? = null

    /**
     * Holds the seven DAOs that have no field of their own, keyed by DAO class; it is guarded by
     * its own monitor, not by this.
     */
    private val userRecordDaos = HashMap<Class<*>, Any>()

    /**
     * getOrPut runs create only when the class has no entry, and does so under the map's lock, so
     * concurrent first calls for one class get the same instance. The cast holds because each
     * caller registers a key only with a factory of that same class.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> userRecordDao(type: Class<T>, create: () -> T): T =
        synchronized(userRecordDaos) { userRecordDaos.getOrPut(type, create) as T }

    override fun readProgressDao() = userRecordDao(app.book.query.ReadProgressDao::class.java) { app.book.query.ReadProgressDao(this) }

    override fun readRecordDao() = userRecordDao(app.book.query.ReadRecordDao::class.java) { app.book.query.ReadRecordDao(this) }

    override fun taskDao() = userRecordDao(app.book.query.TaskDao::class.java) { app.book.query.TaskDao(this) }

    override fun userCacheDao() = userRecordDao(app.book.query.UserCacheDao::class.java) { app.book.query.UserCacheDao(this) }

    override fun chapterDao() = userRecordDao(app.book.query.ChapterDao::class.java) { app.book.query.ChapterDao(this) }

    override fun downloadChapterDao() = userRecordDao(app.book.query.DownloadChapterDao::class.java) { app.book.query.DownloadChapterDao(this) }

    /**
     * The cache key is LibraryDao, the type this getter returns, not a class named after the
     * method.
     */
    override fun bookSettingDao() = userRecordDao(app.book.query.LibraryDao::class.java) { app.book.query.LibraryDao(this) }

    /**
     * RoomOpenHelper compares the file's stored version and identity hash with VERSION and
     * IDENTITY_HASH to choose which delegate callbacks run: createAllTables and then onCreate for
     * a new file, and onOpen each time the file is opened.
     */
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val openHelperCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(VERSION) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // CREATE_STATEMENTS ends with the two CREATE VIEW statements, so the views are
                // made after library, book and book_shelf exist.
                for (statement in CREATE_STATEMENTS) {
                    db.execSQL(statement)
                }
                db.execSQL(CREATE_MASTER_TABLE)
                // The single hash row has id 42; INSERT OR REPLACE overwrites it if a row with
                // that id is already there.
                db.execSQL(
                    "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')"
                )
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                // Views are dropped before the tables they select from.
                for (view in VIEWS) {
                    db.execSQL("DROP VIEW IF EXISTS `$view`")
                }
                // room_master_table is not in TABLES, so it is not dropped here; the INSERT OR
                // REPLACE in createAllTables rewrites its hash afterwards.
                for (table in TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `$table`")
                }
                // Callbacks registered on the builder are told that the data was discarded.
                mCallbacks?.forEach { it.onDestructiveMigration(db) }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                mCallbacks?.forEach { it.onCreate(db) }
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                // The connection is stored on the RoomDatabase and change tracking is set up on it
                // before user callbacks see the opened database.
                mDatabase = db
                internalInitInvalidationTracker(db)
                mCallbacks?.forEach { it.onOpen(db) }
            }

            // Reports every database as valid without reading its tables.
            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult =
                RoomOpenHelper.ValidationResult(true, null)
        }, IDENTITY_HASH, LEGACY_HASH)
        // Only the database name and the callback are taken from the Room configuration; the
        // factory chosen on the builder makes the actual helper.
        val configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(openHelperCallback)
            .build()
        return config.sqliteOpenHelperFactory.create(configuration)
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        // Each view maps to the tables it reads. For example, a write to library invalidates
        // observers of both extend_book and extend_book_shelf, while a write to book affects only
        // extend_book.
        val viewTables = hashMapOf<String, Set<String>>(
            "extend_book" to setOf("library", "book"),
            "extend_book_shelf" to setOf("book_shelf", "library"),
        )
        // The empty map means no shadow tables, and every name in TABLES can be observed.
        return InvalidationTracker(this, HashMap(0), viewTables, *TABLES)
    }

    override fun clearAllTables() {
        // Fails on the main thread unless the builder allowed main-thread queries, since deleting
        // every table blocks.
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            // All deletes run in one transaction, so either every table is emptied or none is.
            beginTransaction()
            for (table in TABLES) {
                db.execSQL("DELETE FROM `$table`")
            }
            setTransactionSuccessful()
        } finally {
            endTransaction()
            // Runs in finally, whether or not the deletes succeeded. A full WAL checkpoint writes
            // logged pages back to the main file, and VACUUM, which SQLite refuses inside a
            // transaction, then runs only when no outer transaction is still open.
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!db.inTransaction()) {
                db.execSQL("VACUUM")
            }
        }
    }

    /**
     * The first call creates the DAO under synchronized(this) and checks the field again inside,
     * so two racing threads still share one instance; later calls return the field without
     * locking. Every field-backed getter below follows this pattern.
     */
    override fun userDao(): DataHelper =
        userDao ?: synchronized(this) { userDao ?: DataHelper(this).also { userDao = it } }

    override fun bookDao(): BookSync =
        bookDao ?: synchronized(this) { bookDao ?: BookSync(this).also { bookDao = it } }

    override fun bookShelfDao(): BookShelfDao =
        bookShelfDao ?: synchronized(this) { bookShelfDao ?: BookShelfDao(this).also { bookShelfDao = it } }

    override fun extendBookShelfDao(): DelegateAdapter =
        extendBookShelfDao ?: synchronized(this) {
            extendBookShelfDao ?: DelegateAdapter(delegate = this).also { extendBookShelfDao = it }
        }

    override fun extendBookDao(): SharedStateHolder =
        extendBookDao ?: synchronized(this) {
            extendBookDao ?: SharedStateHolder(target = this).also { extendBookDao = it }
        }

    override fun historyDao(): ActiveResourceTracker =
        historyDao ?: synchronized(this) { historyDao ?: ActiveResourceTracker(this).also { historyDao = it } }

    override fun paymentOrderDao(): MediaSourceHolder =
        paymentOrderDao ?: synchronized(this) {
            paymentOrderDao ?: MediaSourceHolder(this).also { paymentOrderDao = it }
        }

    override fun bookmarkDao(): BookmarkDao =
        bookmarkDao ?: synchronized(this) { bookmarkDao ?: BookmarkDao(this).also { bookmarkDao = it } }

    override fun downloadDao(): DownloadDao =
        downloadDao ?: synchronized(this) { downloadDao ?: DownloadDao(this).also { downloadDao = it } }

    override fun shelfDao(): ShelfDao =
        shelfDao ?: synchronized(this) { shelfDao ?: ShelfDao(this).also { shelfDao = it } }

    override fun dailyReadTimeDao(): DailyReadTimeDao =
        dailyReadTimeDao ?: synchronized(this) {
            dailyReadTimeDao ?: DailyReadTimeDao(this).also { dailyReadTimeDao = it }
        }

    internal companion object {
        /**
         * RoomOpenHelper compares this with the file's stored version to decide between creating,
         * opening and migrating.
         */
        const val VERSION = 34

        /** Stored in room_master_table when the schema is created; checked on every open. */
        const val IDENTITY_HASH = "7f3c2a91d04e4b6a9c1e5d8b2f6a0c36"
        /**
         * Has the same value as IDENTITY_HASH, so a file that stores that hash is accepted under
         * either check.
         */
        const val LEGACY_HASH = "7f3c2a91d04e4b6a9c1e5d8b2f6a0c36"

        const val CREATE_MASTER_TABLE =
            "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)"

        /**
         * clearAllTables deletes and dropAllTables drops in this order, and the invalidation
         * tracker watches exactly these names. A new table must be added both here and to
         * CREATE_STATEMENTS.
         */
        val TABLES = arrayOf(
            "book", "library", "book_shelf", "bookmark", "download", "history_op",
            "payment_order", "subscribe", "user", "daily_read_time", "read_progress", "read_record",
            "daily_task", "random_task", "user_cache", "download_chapter", "chapter",
        )

        /**
         * These names must match the CREATE VIEW statements and the keys of
         * createInvalidationTracker's view map.
         */
        val VIEWS = arrayOf("extend_book", "extend_book_shelf")

        /**
         * Run in list order by createAllTables; the tables use IF NOT EXISTS and the views do not.
         * library and book_shelf are keyed per user (bookId with uid, and userId with tId).
         * extend_book's inner join drops library rows that have no book. extend_book_shelf's left
         * join keeps shelf rows that have no library row for that user, with the reading columns
         * null.
         */
        val CREATE_STATEMENTS = listOf(
            "CREATE TABLE IF NOT EXISTS `book` (`bookId` INTEGER NOT NULL, `name` TEXT NOT NULL, " +
                "`chapterCount` INTEGER NOT NULL, `authorName` TEXT NOT NULL, `authorId` INTEGER NOT NULL, " +
                "`caption` TEXT NOT NULL, `shortCaption` TEXT NOT NULL, `category` TEXT NOT NULL, " +
                "`subcategory` TEXT NOT NULL, `lastChapterId` INTEGER NOT NULL, `lastChapterTitle` TEXT NOT NULL, " +
                "`chapterUpdateTime` INTEGER NOT NULL, `voteNumber` INTEGER NOT NULL, `readNumber` INTEGER NOT NULL, " +
                "`status` INTEGER NOT NULL, `label` TEXT NOT NULL, `tags` TEXT NOT NULL, `wordCount` INTEGER NOT NULL, " +
                "`sectionId` INTEGER NOT NULL, `entireSubscribe` INTEGER NOT NULL, `bookUpdateTime` INTEGER NOT NULL, " +
                "`chapterLatestUpdate` INTEGER NOT NULL, `evaluation` TEXT NOT NULL, `bookUpdateState` INTEGER NOT NULL, " +
                "`score` REAL NOT NULL, `bookTag` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `copyright` TEXT NOT NULL, " +
                "`isOriginal` INTEGER NOT NULL, `ageClass` TEXT NOT NULL, `authorHomeLink` TEXT NOT NULL, " +
                "`totalPv` TEXT NOT NULL, `vipBookLabel` INTEGER NOT NULL, `bookVip` INTEGER NOT NULL, " +
                "`isVipPreempt` INTEGER NOT NULL, `isShortStory` INTEGER NOT NULL, `vert` TEXT, `horz` TEXT, " +
                "PRIMARY KEY(`bookId`))",
            "CREATE TABLE IF NOT EXISTS `library` (`bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, " +
                "`chapterPosition` INTEGER NOT NULL, `indexPosition` INTEGER NOT NULL, `chapterTitle` TEXT NOT NULL, " +
                "`readTime` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, `autoSubscribe` INTEGER NOT NULL, " +
                "`favTime` INTEGER NOT NULL, `isGive` INTEGER NOT NULL, `uid` INTEGER NOT NULL, " +
                "`badgeText` TEXT NOT NULL, `badgeColor` TEXT NOT NULL, `firstChapterId` INTEGER NOT NULL, " +
                "PRIMARY KEY(`bookId`, `uid`))",
            "CREATE TABLE IF NOT EXISTS `book_shelf` (`userId` INTEGER NOT NULL, `sectionId` INTEGER NOT NULL, " +
                "`bookStatus` INTEGER NOT NULL, `bookUpdate` INTEGER NOT NULL, `bookChapters` INTEGER NOT NULL, " +
                "`lastChapterId` INTEGER NOT NULL, `lastChapterTitle` TEXT NOT NULL, `isGive` INTEGER NOT NULL, " +
                "`bookId` INTEGER NOT NULL, `bookName` TEXT NOT NULL, `subClassName` TEXT NOT NULL, " +
                "`badgeText` TEXT NOT NULL, `badgeColor` TEXT NOT NULL, `tId` TEXT NOT NULL, " +
                "`folderName` TEXT NOT NULL, `orderFile` REAL NOT NULL, `order` REAL NOT NULL, `top` INTEGER NOT NULL, " +
                "`createTime` INTEGER NOT NULL, `bookUpdateState` INTEGER NOT NULL, `bookChecked` INTEGER NOT NULL, " +
                "`totalPv` TEXT NOT NULL, `sourceTotalPv` INTEGER NOT NULL, `vert` TEXT, `horz` TEXT, " +
                "PRIMARY KEY(`userId`, `tId`))",
            "CREATE TABLE IF NOT EXISTS `bookmark` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "`bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `chapterPosition` INTEGER NOT NULL, " +
                "`indexPosition` INTEGER NOT NULL, `chapterTitle` TEXT NOT NULL, `markDesc` TEXT NOT NULL, " +
                "`createTime` INTEGER NOT NULL, `userId` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `download` (`userId` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, " +
                "`bookName` TEXT NOT NULL, `subClassName` TEXT NOT NULL, `downloadState` INTEGER NOT NULL, " +
                "`downloadedChapterNum` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, " +
                "`downloadingChapterNum` INTEGER NOT NULL, `vert` TEXT, `horz` TEXT, PRIMARY KEY(`bookId`, `userId`))",
            "CREATE TABLE IF NOT EXISTS `history_op` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "`uid` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, " +
                "`readTime` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `payment_order` (`skuId` TEXT NOT NULL, `id` TEXT NOT NULL, " +
                "`coin` INTEGER NOT NULL, `premium` INTEGER NOT NULL, `price` REAL NOT NULL, " +
                "`createTime` INTEGER NOT NULL, `status` INTEGER NOT NULL, `statusDesc` TEXT NOT NULL, " +
                "`expiryTime` INTEGER NOT NULL, `channel` TEXT NOT NULL, `orderType` INTEGER NOT NULL, " +
                "`purchaseToken` TEXT NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `subscribe` (`userId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, " +
                "`bookId` INTEGER NOT NULL, `whole` INTEGER NOT NULL, PRIMARY KEY(`userId`, `bookId`, `chapterId`))",
            "CREATE TABLE IF NOT EXISTS `user` (`uid` INTEGER NOT NULL, `nick` TEXT NOT NULL, " +
                "`avatar` TEXT NOT NULL, `mobile` TEXT NOT NULL, `email` TEXT NOT NULL, `email_verify` INTEGER NOT NULL, " +
                "`regTime` INTEGER NOT NULL, `vipLevel` INTEGER NOT NULL, `vipTime` INTEGER NOT NULL, " +
                "`vipExpiredTime` INTEGER NOT NULL, `coin` INTEGER NOT NULL, `premium` INTEGER NOT NULL, " +
                "`dedicated_premium` INTEGER NOT NULL, `checkedIn` INTEGER NOT NULL, `vipState` INTEGER NOT NULL, " +
                "`lastLoginType` INTEGER NOT NULL, `token` TEXT, `lastLoginTime` INTEGER, " +
                "`followAuthorNumber` INTEGER NOT NULL, `user_identity` INTEGER NOT NULL, " +
                "`user_short_story` INTEGER NOT NULL, PRIMARY KEY(`uid`))",
            "CREATE TABLE IF NOT EXISTS `daily_read_time` (`date` INTEGER NOT NULL, `userId` INTEGER NOT NULL, " +
                "`readSeconds` INTEGER NOT NULL, `validSeconds` INTEGER NOT NULL, PRIMARY KEY(`date`, `userId`))",
            "CREATE TABLE IF NOT EXISTS `read_progress` (`userId` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, " +
                "`chapterId` INTEGER NOT NULL, PRIMARY KEY(`userId`, `bookId`))",
            "CREATE TABLE IF NOT EXISTS `read_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "`userId` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `offset` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `daily_task` (`userId` INTEGER NOT NULL, `taskId` INTEGER NOT NULL, " +
                "`status` INTEGER NOT NULL, PRIMARY KEY(`userId`, `taskId`))",
            "CREATE TABLE IF NOT EXISTS `random_task` (`taskId` INTEGER NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`taskId`))",
            "CREATE TABLE IF NOT EXISTS `user_cache` (`userId` INTEGER NOT NULL, `key` TEXT NOT NULL, `value` TEXT, " +
                "PRIMARY KEY(`userId`, `key`))",
            "CREATE TABLE IF NOT EXISTS `chapter` (`bookId` INTEGER NOT NULL, `id` INTEGER NOT NULL, " +
                "`order` INTEGER NOT NULL, `isNew` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`bookId`, `id`))",
            "CREATE TABLE IF NOT EXISTS `download_chapter` (`userId` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, " +
                "`chapterId` INTEGER NOT NULL, PRIMARY KEY(`userId`, `bookId`, `chapterId`))",
            "CREATE VIEW `extend_book` AS select * from library inner join book on library.bookId = book.bookId",
            "CREATE VIEW `extend_book_shelf` AS select book_shelf.*, library.chapterId, library.chapterPosition, " +
                "library.indexPosition, library.chapterTitle, library.readTime, library.favorite, " +
                "library.autoSubscribe, library.favTime from book_shelf left join library " +
                "on book_shelf.bookId = library.bookId and book_shelf.userId = library.uid",
        )
    }
}
