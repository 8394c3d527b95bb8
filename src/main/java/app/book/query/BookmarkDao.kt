package app.book.query

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.book.model.BookmarkEntity

/**
 * The bookmark table. Callers run its statements inside their own transactions: queryById deletes
 * one bookmark by id, queryByKeys the bookmark of a book and user at a chapter position.
 */
class BookmarkDao(@JvmField val database: RoomDatabase) {

    @JvmField
    val insertionAdapter = object : EntityInsertionAdapter<BookmarkEntity>(database) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `bookmark` (`bookId`,`chapterId`,`chapterPosition`," +
                "`indexPosition`,`chapterTitle`,`markDesc`,`createTime`,`userId`) " +
                "VALUES (?,?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: BookmarkEntity) {
            statement.bindLong(1, entity.bookId.toLong())
            statement.bindLong(2, entity.chapterId.toLong())
            statement.bindLong(3, entity.chapterPosition.toLong())
            statement.bindLong(4, entity.indexPosition.toLong())
            statement.bindString(5, entity.chapterTitle)
            statement.bindString(6, entity.markDesc)
            statement.bindLong(7, entity.createTime)
            statement.bindLong(8, entity.userId.toLong())
        }
    }

    /** delete from bookmark where id=? */
    @JvmField
    val queryById = DeleteAndUpdateQuery(database, 1)

    /** delete from bookmark where bookId=? and userId=? and chapterPosition=? and chapterId=? */
    @JvmField
    val queryByKeys = DeleteAndUpdateQuery(database, 4)
}
