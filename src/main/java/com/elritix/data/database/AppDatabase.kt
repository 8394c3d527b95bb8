package com.elritix.data.database

import androidx.room.RoomDatabase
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
 * The app's local database: books and the library, the shelf, bookmarks, downloads, reading
 * history, unlocked chapters, payment orders, reading time and the signed-in user. Room builds
 * the implementation, AppDatabase_Impl, from the name. Each getter returns the same DAO on every
 * call.
 */
abstract class AppDatabase : RoomDatabase() {

    /** The user table. */
    abstract fun userDao(): DataHelper

    /** The user table under the session store's name: its accounts are the stored users. */
    fun accountDao(): DataHelper = userDao()

    /** The book table. */
    abstract fun bookDao(): BookSync

    /** The book_shelf table. */
    abstract fun bookShelfDao(): BookShelfDao

    /** The extend_book_shelf view: shelf rows with their reading progress. */
    abstract fun extendBookShelfDao(): DelegateAdapter

    /** The extend_book view: library rows with their books. */
    abstract fun extendBookDao(): SharedStateHolder

    /** The history_op table. */
    abstract fun historyDao(): ActiveResourceTracker

    /** The payment_order table. */
    abstract fun paymentOrderDao(): MediaSourceHolder

    /** The bookmark table. */
    abstract fun bookmarkDao(): BookmarkDao

    /** The download table. */
    abstract fun downloadDao(): DownloadDao

    /** The subscribe table. */
    abstract fun shelfDao(): ShelfDao

    /** The daily_read_time table. */
    abstract fun dailyReadTimeDao(): DailyReadTimeDao

    /** The read_progress table. */
    abstract fun readProgressDao(): app.book.query.ReadProgressDao

    /** The read_record table. */
    abstract fun readRecordDao(): app.book.query.ReadRecordDao

    /** The daily_task and random_task tables. */
    abstract fun taskDao(): app.book.query.TaskDao

    /** The user_cache table. */
    abstract fun userCacheDao(): app.book.query.UserCacheDao

    /** The chapter table. */
    abstract fun chapterDao(): app.book.query.ChapterDao

    /** The download_chapter table. */
    abstract fun downloadChapterDao(): app.book.query.DownloadChapterDao

    /** The library table: each book's reading position and settings per user. */
    abstract fun bookSettingDao(): app.book.query.LibraryDao

    /** The subscribe table under the name the reader records an unlocked chapter by. */
    fun chapterUnlockDao(): ShelfDao = shelfDao()
}
