package com.elritix.data

import app.book.query.BookCursorTask
import app.book.model.ExtendBookEntity
import app.model.Book
import app.model.BookAndExtension
import app.model.BookExtension
import com.elritix.data.database.AppDatabase

/**
 * Kind 3: pairs the fetched book [bookId] with the signed-in user's reading state of it (its
 * extend_book row: chapter, position, auto-buy), as the reader's book state; a book never opened
 * gets a blank state (chapter 0, auto-buy off).
 */
class BookMapper(val repository: UserBookRepository, val bookId: Int, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val book = value as Book
        val userId = repository.coreStore.currentUserId()
        val dao = (repository.coreStore.databaseHolder.database as AppDatabase).extendBookDao()
        val query = androidx.room.RoomSQLiteQuery.acquire("select * from extend_book where bookId=? and uid = ?", 2)
        query.bindLong(1, bookId.toLong())
        query.bindLong(2, userId.toLong())
        val row = BookCursorTask(dao, query, 1).call() as ExtendBookEntity?
        val extension = if (row != null) {
            (ModelMapper3(2).invoke(row) as BookAndExtension).extension
        } else {
            BookExtension(bookId, 0, 0, 0, "", 0L, false, false, userId, false, "", "", 0)
        }
        return BookAndExtension(book, extension)
    }
}
