/*
 * Reads and writes rows of the library table through Room. An insertion adapter binds a
 * ReadHistoryEntity to a 14-column INSERT OR REPLACE, find maps one row back into the same entity,
 * and a shared statement carries the auto-subscribe update. Both find and insert assert that no
 * suspending transaction is active before they touch the database.
 */
package app.book.query

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.elritix.data.database.AppDatabase
import entity.ReadHistoryEntity

/**
 * The library table: one row per book and user with the reading position and the book's settings
 * (favourite, auto-subscribe). The reader's history and auto-buy setting read and write it here.
 */
class LibraryDao(@JvmField val roomDatabase: AppDatabase) {

    @JvmField
    val insertionAdapter = object : EntityInsertionAdapter<ReadHistoryEntity>(roomDatabase) {
        // The column order here fixes the placeholder indexes that bind uses, 1 for bookId through
        // 14 for firstChapterId.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `library` (`bookId`,`chapterId`,`chapterPosition`,`indexPosition`," +
                "`chapterTitle`,`readTime`,`favorite`,`autoSubscribe`,`favTime`,`isGive`,`uid`," +
                "`badgeText`,`badgeColor`,`firstChapterId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        // Booleans are stored as 1 or 0, and find reads them back with != 0, so any non-zero value
        // counts as true.
        override fun bind(statement: SupportSQLiteStatement, entity: ReadHistoryEntity) {
            statement.bindLong(1, entity.bookId.toLong())
            statement.bindLong(2, entity.chapterId.toLong())
            statement.bindLong(3, entity.position.toLong())
            statement.bindLong(4, entity.chapterIndex.toLong())
            // A null title is stored as "", so after a round trip find returns "" and not null.
            statement.bindString(5, entity.chapterTitle ?: "")
            statement.bindLong(6, entity.readTime)
            statement.bindLong(7, if (entity.favorite) 1L else 0L)
            statement.bindLong(8, if (entity.autoSubscribe) 1L else 0L)
            statement.bindLong(9, entity.favTime)
            statement.bindLong(10, entity.isGive.toLong())
            statement.bindLong(11, entity.userId.toLong())
            statement.bindString(12, entity.badgeText)
            statement.bindString(13, entity.badgeColor)
            statement.bindLong(14, entity.firstChapterId.toLong())
        }
    }

    /** update library set autoSubscribe=? where bookId=? and uid=? (Room's acquire and release as a() and c()). */
    @JvmField
    val autoSubscribeStatement = Statement("update library set autoSubscribe=? where bookId=? and uid=?")

    /**
     * As an inner class it compiles against the outer roomDatabase. Each a() should be followed by
     * c() with the same statement, so that the shared statement can be handed out again.
     */
    inner class Statement(private val sql: String) : SharedSQLiteStatement(roomDatabase) {
        override fun createQuery(): String = sql

        fun a(): SupportSQLiteStatement = acquire()

        fun c(statement: SupportSQLiteStatement) = release(statement)
    }

    /** The row of [bookId] for [userId], or null. */
    fun find(userId: Int, bookId: Int): ReadHistoryEntity? {
        // The query object comes from Room's pool, sized for the two arguments, and goes back to
        // it in the finally block.
        val statement = RoomSQLiteQuery.acquire("select * from library where uid=? and bookId=?", 2)
        statement.bindLong(1, userId.toLong())
        statement.bindLong(2, bookId.toLong())
        roomDatabase.assertNotSuspendingTransaction()
        val cursor = query(roomDatabase, statement, false, null)
        try {
            // With no matching row this returns null, and only the first row is read.
            if (!cursor.moveToFirst()) return null
            // A column missing from the result makes getColumnIndexOrThrow throw instead of
            // returning -1.
            fun column(name: String) = cursor.getColumnIndexOrThrow(name)
            return ReadHistoryEntity(
                cursor.getInt(column("bookId")),
                cursor.getInt(column("chapterId")),
                cursor.getInt(column("indexPosition")),
                cursor.getInt(column("chapterPosition")),
                cursor.getString(column("chapterTitle")),
                cursor.getLong(column("readTime")),
                cursor.getInt(column("favorite")) != 0,
                cursor.getInt(column("autoSubscribe")) != 0,
                cursor.getLong(column("favTime")),
                cursor.getInt(column("isGive")),
                cursor.getInt(column("uid")),
                cursor.getString(column("badgeText")),
                cursor.getString(column("badgeColor")),
                cursor.getInt(column("firstChapterId")),
            )
        } finally {
            // This runs on every exit, including the early null return and any exception.
            cursor.close()
            statement.release()
        }
    }

    /** Stores [entity] in its own transaction, replacing the row of the same book and user. */
    fun insert(entity: ReadHistoryEntity) {
        roomDatabase.assertNotSuspendingTransaction()
        roomDatabase.beginTransaction()
        try {
            insertionAdapter.insert(entity)
            // If insert throws, the transaction is never marked successful, so endTransaction
            // rolls the write back.
            roomDatabase.setTransactionSuccessful()
        } finally {
            roomDatabase.endTransaction()
        }
    }
}
