/*
 * Stores and reads each user's daily reading totals in the daily_read_time table. The inserter
 * adds rows, the updater rewrites an existing row found by its date and userId, and getByDay reads
 * back one day's row or null.
 */
package app.book.query

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import app.book.model.DailyReadTime

/** The daily_read_time table: a user's reading time per day. */
class DailyReadTimeDao(@JvmField val db: RoomDatabase) {

    /**
     * INSERT OR REPLACE means a row that conflicts on a unique key is replaced instead of making
     * the insert fail.
     */
    @JvmField
    val inserter = object : EntityInsertionAdapter<DailyReadTime>(db) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `daily_read_time` (`date`,`userId`,`readSeconds`,`validSeconds`) VALUES (?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: DailyReadTime) {
            statement.bindLong(1, entity.date.toLong())
            statement.bindLong(2, entity.userId.toLong())
            statement.bindLong(3, entity.readSeconds.toLong())
            statement.bindLong(4, entity.validSeconds.toLong())
        }
    }

    @JvmField
    val updater = object : EntityDeletionOrUpdateAdapter<DailyReadTime>(db) {
        override fun createQuery(): String =
            "UPDATE OR ABORT `daily_read_time` SET `date` = ?,`userId` = ?,`readSeconds` = ?," +
                "`validSeconds` = ? WHERE `date` = ? AND `userId` = ?"

        override fun bind(statement: SupportSQLiteStatement, entity: DailyReadTime) {
            statement.bindLong(1, entity.date.toLong())
            statement.bindLong(2, entity.userId.toLong())
            statement.bindLong(3, entity.readSeconds.toLong())
            statement.bindLong(4, entity.validSeconds.toLong())
            // Binds 5 and 6 repeat the entity's own date and userId as the WHERE key. The update
            // can therefore change only readSeconds and validSeconds, never move a row to another
            // day or user.
            statement.bindLong(5, entity.date.toLong())
            statement.bindLong(6, entity.userId.toLong())
        }
    }

    /** The row of [userId] for the day starting at [date] (epoch seconds), or null. */
    fun getByDay(userId: Int, date: Int): DailyReadTime? {
        val statement = RoomSQLiteQuery.acquire(
            "select * from daily_read_time where userId=? and date=?", 2
        )
        statement.bindLong(1, userId.toLong())
        statement.bindLong(2, date.toLong())
        // Room rejects this blocking read when it is called from inside a suspending transaction.
        db.assertNotSuspendingTransaction()
        val cursor = query(db, statement, false, null)
        try {
            // Only the first matching row is read, and no match returns null.
            if (!cursor.moveToFirst()) return null
            return DailyReadTime(
                cursor.getInt(cursor.getColumnIndexOrThrow("date")),
                cursor.getInt(cursor.getColumnIndexOrThrow("userId")),
                cursor.getInt(cursor.getColumnIndexOrThrow("readSeconds")),
                cursor.getInt(cursor.getColumnIndexOrThrow("validSeconds")),
            )
        } finally {
            // The finally block closes the cursor and releases the pooled query on every path,
            // including the null return and a missing-column throw.
            cursor.close()
            statement.release()
        }
    }
}
