package group.deny.ad.core.database

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * The ads table's updates, as the ad manager runs them: each statement binds the current time,
 * the placement's page and the user id, in that order.
 */
class AdsDao(@JvmField val database: RoomDatabase) {
    /** One show of the page's placement: one fewer left, shown now. */
    @JvmField
    val delegate: SharedSQLiteStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery() =
            "UPDATE ads SET showNum = showNum - 1, lastShowTime = ? WHERE page = ? AND userId = ?"
    }

    /** The page's placement shown now. */
    @JvmField
    val updateLastShowTimeStatement: SharedSQLiteStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery() = "UPDATE ads SET lastShowTime = ? WHERE page = ? AND userId = ?"
    }
}
