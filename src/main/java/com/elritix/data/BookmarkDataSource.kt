/*
 * Reads the bookmark rows for one chapter, book and user from the Room bookmark table with a bound
 * raw query, then maps each row through g_2.N. The database comes from coreStore's local store
 * holder, cast to AppDatabase. The statement and cursor are freed in a finally block, whether the
 * rows are read or an error is thrown.
 */
package com.elritix.data

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import com.facebook.appevents.g_2
import androidx.room.util.getColumnIndexOrThrow
import com.elritix.data.database.AppDatabase
import app.book.model.BookmarkEntity

/**
 * Reads the bookmarks of a chapter from the local database.
 */
class BookmarkDataSource(val coreStore: CoreStore, variant: Int) {
    /** The core store under the name the top-up log's view model reads it by. */
    val dataSource: CoreStore get() = coreStore
    /** The same, as the reader view model reads it. */
    val store: CoreStore get() = coreStore


    /**
     * Returns the mapped list. If no row matches, the list is empty.
     */
    fun getBookmarks(chapterId: Int, bookId: Int, userId: Int) = run {
        val dao = (coreStore.localStore.databaseHolder.database as AppDatabase).bookmarkDao()
        // The argument count 3 must equal the number of placeholders in the SQL.
        val statement = RoomSQLiteQuery.acquire(
            "select * from bookmark where chapterId=? and bookId=? and userId=?", 3
        )
        // Bind indices start at 1 and follow the placeholder order: chapterId, bookId, then
        // userId.
        statement.bindLong(1, chapterId.toLong())
        statement.bindLong(2, bookId.toLong())
        statement.bindLong(3, userId.toLong())
        val db = dao.database
        db.assertNotSuspendingTransaction()
        // Passing false means the query runs without a cancellation signal.
        val cursor: Cursor = androidx.room.util.query(db, statement, false)
        val entities = try {
            // Column lookups by name
            val bookIdIndex = getColumnIndexOrThrow(cursor, "bookId")
            val chapterIdIndex = getColumnIndexOrThrow(cursor, "chapterId")
            val chapterPositionIndex = getColumnIndexOrThrow(cursor, "chapterPosition")
            val indexPositionIndex = getColumnIndexOrThrow(cursor, "indexPosition")
            val chapterTitleIndex = getColumnIndexOrThrow(cursor, "chapterTitle")
            val markDescIndex = getColumnIndexOrThrow(cursor, "markDesc")
            val createTimeIndex = getColumnIndexOrThrow(cursor, "createTime")
            val userIdIndex = getColumnIndexOrThrow(cursor, "userId")
            val idIndex = getColumnIndexOrThrow(cursor, "id")
            // The list is sized up front from the cursor's row count.
            val list = ArrayList<BookmarkEntity>(cursor.count)
            while (cursor.moveToNext()) {
                val entity = BookmarkEntity(
                    cursor.getInt(bookIdIndex),
                    cursor.getInt(chapterIdIndex),
                    cursor.getInt(chapterPositionIndex),
                    cursor.getInt(indexPositionIndex),
                    cursor.getString(chapterTitleIndex),
                    cursor.getString(markDescIndex),
                    cursor.getLong(createTimeIndex),
                    cursor.getInt(userIdIndex)
                )
                // The id is not a constructor argument, so it is set on the entity after it is
                // built.
                entity.id = cursor.getInt(idIndex)
                list.add(entity)
            }
            list
        } finally {
            cursor.close()
            statement.release()
        }
        // Mapping runs after the cursor is closed, so it uses only the built entities.
        entities.map { g_2.N(it) }
    }
}
