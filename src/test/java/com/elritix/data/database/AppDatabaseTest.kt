package com.elritix.data.database

import android.content.ContextWrapper
import android.database.sqlite.SQLiteDatabase
import app.book.model.BookShelfEntity
import app.book.model.DailyReadTime
import app.book.model.ImageEntity
import app.book.query.DelegateAdapter
import app.locator.ServiceLocator
import com.facebook.appevents.O
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The main database, as the app's start opens it (the store's DelegateAdapter, kind 29). */
@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    @Test
    fun aShelfBookInsertedReadsBackOnTheShelf() {
        val dao = (ServiceLocator.store.database.database.appDatabase as AppDatabase).bookShelfDao()
        val book = BookShelfEntity(userId = 7, sectionId = 2, bookStatus = 1, bookChapters = 40, lastChapterId = 1040,
            lastChapterTitle = "The Tide", bookId = 101, bookName = "The Lantern", subClassName = "Fantasy",
            cover = ImageEntity("v.jpg", "h.jpg"), tId = "101", folderName = "Weekend", orderFile = 3f, order = 2f,
            createTime = 1_700_000_000_000, totalPv = "1.2K", sourceTotalPv = 1200)
        // Off the main thread, as the shelf's add runs it (BookShelfRepository.addBook on Rx's io).
        Completable.fromAction {
            dao.insertBook(book)
            dao.insertBook(BookShelfEntity(userId = 8, bookId = 102, bookName = "Other", tId = "102"))
        }.subscribeOn(Schedulers.io()).blockingAwait()

        assertEquals(listOf(book.O()), dao.observeShelf(7).blockingFirst())
    }

    @Test
    fun aFileLeftAtVersion33IsMigratedAndKeepsItsRows() {
        // An older install's file at schema 33, written with plain SQLite. Its own package name gives it a
        // file apart from the one the app's start already opened; the builder is the app's own (kind 29).
        val app = RuntimeEnvironment.getApplication()
        val context = object : ContextWrapper(app) { override fun getPackageName() = "older.install" }
        val file = app.getDatabasePath("older.install.db").apply { parentFile?.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
            old.execSQL("CREATE TABLE `daily_read_time` (`date` INTEGER NOT NULL, `userId` INTEGER NOT NULL, " +
                "`readSeconds` INTEGER NOT NULL, `validSeconds` INTEGER NOT NULL, PRIMARY KEY(`date`, `userId`))")
            old.execSQL("INSERT INTO daily_read_time VALUES (1700000000, 7, 600, 540)")
            old.version = 33
        }
        val database = DelegateAdapter(context, 29).appDatabase as AppDatabase
        var row: DailyReadTime? = null
        val failure = Completable.fromAction { row = database.dailyReadTimeDao().getByDay(7, 1_700_000_000) }
            .subscribeOn(Schedulers.io()).blockingGet()
        database.close()

        assertNull("opening the version-33 file failed", failure)
        assertEquals(DailyReadTime(1_700_000_000, 7, 600, 540), row)
    }
}
