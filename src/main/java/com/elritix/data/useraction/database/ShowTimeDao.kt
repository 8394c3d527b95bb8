/*
 * Writes and reads user_action_show_time rows. insert stores a ShowTime through a prepared INSERT
 * OR REPLACE in its own transaction. getShowTime runs a one-off query by id and maps the cursor
 * rows back into ShowTime.
 */
package com.elritix.data.useraction.database

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import io.reactivex.Flowable

/** The user_action_show_time table: when each user-action pop-up was last shown. */
class ShowTimeDao(@JvmField val database: RoomDatabase) {

    private val insertionAdapter = object : EntityInsertionAdapter<ShowTime>(database) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `user_action_show_time` (`id`,`showTime`,`floatDialogClose`) VALUES (?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: ShowTime) {
            // For ShowTime(7, 120, true) this binds 7, 120 and 1. false becomes 0, and getShowTime
            // turns any nonzero value back into true.
            statement.bindLong(1, entity.id.toLong())
            statement.bindLong(2, entity.showTime.toLong())
            statement.bindLong(3, if (entity.floatDialogClose) 1L else 0L)
        }
    }

    /** Stores [showTime] in its own transaction, replacing the pop-up's earlier row. */
    fun insert(showTime: ShowTime) {
        // Room rejects this blocking write while a suspending transaction is open.
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            // id is the primary key, so inserting for a pop-up that already has a row replaces
            // that row.
            insertionAdapter.insert(showTime)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /** The stored rows of pop-up [id] (none or one), read when subscribed. */
    fun getShowTime(id: Int): Flowable<List<ShowTime>> = Flowable.fromCallable {
        // fromCallable runs the query on each subscription, emits one list and completes. Later
        // writes do not emit again.
        val statement = RoomSQLiteQuery.acquire("select * from user_action_show_time where id=?", 1)
        statement.bindLong(1, id.toLong())
        val cursor = query(database, statement, false, null)
        try {
            val idIndex = cursor.getColumnIndexOrThrow("id")
            val showTimeIndex = cursor.getColumnIndexOrThrow("showTime")
            val closeIndex = cursor.getColumnIndexOrThrow("floatDialogClose")
            // Sized from the cursor; a pop-up with no row yields an empty list.
            val rows = ArrayList<ShowTime>(cursor.count)
            while (cursor.moveToNext()) {
                rows.add(ShowTime(cursor.getInt(idIndex), cursor.getInt(showTimeIndex), cursor.getInt(closeIndex) != 0))
            }
            rows
        } finally {
            // Runs even when a column lookup throws, so the cursor is closed and the statement
            // goes back to Room's pool.
            cursor.close()
            statement.release()
        }
    }
}
