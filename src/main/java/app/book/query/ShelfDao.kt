package app.book.query

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import app.book.model.ShelfEntity

/** The subscribe table: the chapters, or whole books, a user unlocked. */
class ShelfDao(@JvmField val database: RoomDatabase) {

    @JvmField
    val insertionAdapter = object : EntityInsertionAdapter<ShelfEntity>(database) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `subscribe` (`userId`,`chapterId`,`bookId`,`whole`) VALUES (?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: ShelfEntity) {
            statement.bindLong(1, entity.userId.toLong())
            statement.bindLong(2, entity.chapterId.toLong())
            statement.bindLong(3, entity.bookId.toLong())
            statement.bindLong(4, if (entity.whole) 1L else 0L)
        }
    }

    /** Marks every stored row of a book (bound second) for a user (bound first) as the whole book. */
    @JvmField
    val updateStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "update subscribe set whole=1 where userId=? and bookId=?"
    }

    /** delete from subscribe where bookId=? and userId=? */
    @JvmField
    val statementByBookAndUser = DeleteAndUpdateQuery(database, 17)

    /** Stores [entity] in its own transaction, replacing a row with the same key. */
    fun save(entity: ShelfEntity) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            insertionAdapter.insert(entity)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /** [save] under the name the reader records an unlocked chapter by. */
    fun insert(entity: ShelfEntity) = save(entity)
}
