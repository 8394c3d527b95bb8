/*
 * Runs one prepared Room query on the database its dao holds and turns the cursor into a result
 * whose shape [kind] picks: a count, a list of bookmark rows or a list of keyword strings. Any
 * kind other than 2 or 3 takes the search history branch. The query object is kept across calls
 * and released only when this callable is collected.
 */
package com.moloco.sdk.acm.db

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.book.model.BookmarkEntity
import app.book.query.BookShelfDao
import app.book.query.BookmarkDao
import com.elritix.data.search.database.SearchHistoryDao
import java.util.concurrent.Callable

/**
 * The project's own query callables that RxRoom.createFlowable reruns on every table change; kind
 * picks the dao and the rows: 2 the shelf count of [BookShelfDao], 3 the rows of [BookmarkDao] as
 * BookmarkEntity, 4 the keywords of [SearchHistoryDao].
 */
class b_2(private val kind: Int, private val dao: Any, private val query: RoomSQLiteQuery) : Callable<Any> {

    override fun call(): Any {
        // The dao must match kind, or this cast throws ClassCastException.
        val database: RoomDatabase = when (kind) {
            2 -> (dao as BookShelfDao).db
            3 -> (dao as BookmarkDao).database
            else -> (dao as SearchHistoryDao).db
        }
        // use closes the cursor after the result is built, and also when a column lookup throws.
        database.query(query).use { cursor ->
            return when (kind) {
                // A query with no rows gives 0.
                2 -> if (cursor.moveToFirst()) cursor.getInt(0) else 0
                3 -> {
                    val rows = ArrayList<BookmarkEntity>(cursor.count)
                    while (cursor.moveToNext()) {
                        // Columns are looked up by name, so a missing column throws; null title or
                        // description becomes "".
                        rows.add(
                            BookmarkEntity(
                                cursor.getInt(cursor.getColumnIndexOrThrow("bookId")),
                                cursor.getInt(cursor.getColumnIndexOrThrow("chapterId")),
                                cursor.getInt(cursor.getColumnIndexOrThrow("chapterPosition")),
                                cursor.getInt(cursor.getColumnIndexOrThrow("indexPosition")),
                                cursor.getString(cursor.getColumnIndexOrThrow("chapterTitle")) ?: "",
                                cursor.getString(cursor.getColumnIndexOrThrow("markDesc")) ?: "",
                                cursor.getLong(cursor.getColumnIndexOrThrow("createTime")),
                                cursor.getInt(cursor.getColumnIndexOrThrow("userId")),
                            )
                        )
                    }
                    rows
                }
                else -> {
                    val keywords = ArrayList<String>(cursor.count)
                    // Only the first column is read; a null keyword becomes "".
                    while (cursor.moveToNext()) keywords.add(cursor.getString(0) ?: "")
                    keywords
                }
            }
        }
    }

    /**
     * Release waits for collection because the same query is rerun on every call.
     */
    protected fun finalize() {
        query.release()
    }
}
