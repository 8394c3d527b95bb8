package local

import app.book.model.BookShelfEntity
import app.book.query.BookUpdateQuery
import app.book.query.DeleteAndUpdateQuery
import app.bookshelf.data.BookshelfDao
import com.elritix.data.database.AppDatabase

/*
 * Shelf writes that the shelf repositories run in one database transaction.
 */

/**
 * Moves the user's shelf books [bookIds] into the folder [folderName] ([isIn]), or out of any
 * folder (folder name ""). A folder stands on the shelf as its own row (bookId 0, its name as its
 * tId, as update statement 20 renames both), made here when the books go into a folder not there
 * yet; each book's folderName and order are set by its tId (update statement 19).
 */
class MoveBooksTask(
    val database: BookshelfDao,
    val userId: Any?,
    val isIn: Boolean,
    val folderName: String,
    val bookIds: Set<Int>,
) : Runnable {
    override fun run() {
        val db = database.holder.database as AppDatabase
        val dao = db.bookShelfDao()
        val user = userId as Int
        if (isIn && dao.loadUserBooks(user).none { it.bookId == 0 && it.folderName == folderName }) {
            dao.insertBook(BookShelfEntity(userId = user, tId = folderName, folderName = folderName,
                    orderFile = dao.getMaxOrderFile(user) + 1, createTime = System.currentTimeMillis()))
        }
        var order = dao.getMaxOrder(user)
        val update = BookUpdateQuery(db, 19)
        val statement = update.acquire()
        try {
            for (bookId in bookIds) {
                statement.bindString(1, if (isIn) folderName else "")
                statement.bindDouble(2, (++order).toDouble())
                statement.bindString(3, bookId.toString())
                statement.bindLong(4, user.toLong())
                statement.executeUpdateDelete()
            }
        } finally {
            update.release(statement)
        }
    }
}

/** [ShelfUpdateTask] kind 0 for the user [userId]'s books [bookIds], in the order the shelf's batch callback gives them. */
@Suppress("FunctionName")
fun BookshelfBatchTask(database: BookshelfDao, userId: Int, bookIds: ArrayList<*>): Runnable =
    ShelfUpdateTask(userId, 0, bookIds.map { it as Int }, database)

/**
 * Kind 0: once the books [bookIds] are stored afresh, their rows on the user's shelf no longer
 * show an update (update statement 0).
 */
class ShelfUpdateTask(val userId: Int, val kind: Int, val bookIds: List<Int>, val database: BookshelfDao) : Runnable {
    override fun run() {
        val db = database.holder.database as AppDatabase
        val update = DeleteAndUpdateQuery(db, 0)
        val statement = update.acquire()
        try {
            for (bookId in bookIds) {
                statement.bindLong(1, bookId.toLong())
                statement.bindLong(2, userId.toLong())
                statement.executeUpdateDelete()
            }
        } finally {
            update.release(statement)
        }
    }
}

/**
 * Puts a dragged shelf entry at [position] in the user's hand-made order: a book ([isBook]) by
 * its orderFile (statement 16), a folder entry by its order within [folderName] (statement 17).
 */
class ShelfSortTask(
    val isBook: Boolean,
    val database: BookshelfDao,
    val position: Float,
    val tid: String,
    val userId: Int,
    val folderName: String,
) : Runnable {
    override fun run() {
        val dao = (database.holder.database as AppDatabase).bookShelfDao()
        if (isBook) {
            dao.updateOrder(position, tid, userId)
        } else {
            dao.updateBookSection(userId, folderName, position, tid)
        }
    }
}
