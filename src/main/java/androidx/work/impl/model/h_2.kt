package androidx.work.impl.model

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * The app's DAOs' shared statements (Room's generated ones), one class under its recovered name;
 * [kind] picks the statement. 27 deletes the user actions recorded before the cutoff bound to
 * parameter 1 (epoch seconds), 28 deletes them all. The statement is built when first acquired.
 */
class h_2(database: RoomDatabase, val kind: Int) : SharedSQLiteStatement(database) {

    override fun createQuery(): String = when (kind) {
        27 -> "DELETE FROM user_action WHERE createTime < ?"
        28 -> "DELETE FROM user_action"
        else -> throw IllegalStateException("No shared statement of kind $kind")
    }
}
