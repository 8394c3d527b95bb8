package androidx.work.impl.model

import androidx.room.RoomDatabase

/**
 * The user DAO's second insertion adapter under its recovered name (category 2): kind 3 stores a
 * user, replacing the row with the same uid (the user table's insertion, b_2 kind 23); [e] inserts one.
 */
class v_2(database: RoomDatabase, val kind: Int) {
    private val adapter = b_2(database, 23)

    fun e(entity: Any) = adapter.e(entity)
}
