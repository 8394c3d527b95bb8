/*
 * Serves as a callback step in BookDataRepository whose behaviour is chosen by variant. Variant 0
 * takes a list of book IDs and returns the remote batch request for those books. Any other variant
 * takes the received BookModel list, saves it to the database, and then runs a ShelfUpdateTask for
 * the current user with those books' IDs inside one AppDatabase transaction.
 */
package com.elritix.data

import functions.Callback2
import com.facebook.appevents.g_2
import com.elritix.data.database.AppDatabase
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.request.BookBatchModel
import local.ShelfUpdateTask

/**
 * Book list step of [BookDataRepository]:
 * variant 0 requests a batch of books by their IDs,
 * any other variant stores the received books and updates the shelf.
 */
class BookListMapper(val repository: BookDataRepository, val variant: Int) : Callback2 {

    override fun invoke(o: Any?): Any? {
        // A ClassCastException is thrown here if the input is not a List.
        val list = o as List<*>
        when (variant) {
            0 -> {
                val remote = repository.coreStore.repository
                // The element cast is unchecked, so a non-Int element only fails when toIntArray
                // unboxes it.
                val bookIds = (list as Collection<Int>).toIntArray()
                return remote.api.getBooksBatch(BookBatchModel(bookIds, true))
            }
            else -> {
                val coreStore = repository.coreStore
                val books = list as List<BookModel>
                coreStore.database.saveBooks(books.map { g_2.T(it) }, true)
                val database = coreStore.database
                val bookIds = books.map { it.id }
                val userId = coreStore.currentUserId()
                (database.holder.database as AppDatabase).runInTransaction(ShelfUpdateTask(userId, 0, bookIds, database))
                return Unit
            }
        }
    }
}
