package com.elritix.data.database

import app.book.model.BookShelfEntity
import app.book.model.ImageEntity
import app.locator.ServiceLocator
import com.facebook.appevents.O
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
}
