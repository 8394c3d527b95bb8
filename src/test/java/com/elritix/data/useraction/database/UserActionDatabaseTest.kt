/*
 * Builds the user-action Room database under its own file name, allowing queries on the main
 * thread and dropping old data when no migration fits. It then writes rows through the ShowTime
 * and user-action DAOs and reads them back in the same test. ShowTime rows come back through the
 * first emission of an Rx stream per id. User-action rows are read by a raw SQL query on the
 * user_action table, so those column names must match the entity.
 */
package com.elritix.data.useraction.database

import androidx.room.Room
import androidx.sqlite.db.SimpleSQLiteQuery
import org.robolectric.RuntimeEnvironment
import entity.UserActionEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The user-action database, opened as the app builds it: each DAO's rows read back as written. */
@RunWith(RobolectricTestRunner::class)
class UserActionDatabaseTest {
    private val database = Room.databaseBuilder(
        RuntimeEnvironment.getApplication(), AppDatabase::class.java, "test.user.action.db",
    ).allowMainThreadQueries().fallbackToDestructiveMigration().build()

    @Test
    fun showTimeAndUserActionRoundTrip() {
        database.showTimeDao().insert(ShowTime(7, 1_700_000_000, false))
        database.showTimeDao().insert(ShowTime(7, 1_700_000_100, true))
        // Two rows were written for id 7, at 1_700_000_000 and then at 1_700_000_100, but only the
        // later one, with true, is expected back.
        assertEquals(listOf(ShowTime(7, 1_700_000_100, true)), database.showTimeDao().getShowTime(7).blockingFirst())
        // An id with no rows must still emit an empty list, because blockingFirst waits for one
        // emission.
        assertEquals(emptyList<ShowTime>(), database.showTimeDao().getShowTime(8).blockingFirst())

        database.userActionDao().insert(UserActionEntity(7, 1, 1_700_000_000))
        val cursor = database.query(SimpleSQLiteQuery("select id, action, createTime from user_action"))
        cursor.moveToFirst()
        // The constructor's arguments land in the columns in this order: 7 becomes id, 1 becomes
        // action and 1_700_000_000 becomes createTime, which still fits an Int.
        assertEquals(listOf(7, 1, 1_700_000_000), listOf(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2)))
        cursor.close()
        // The database is a field of this test's instance, so the test closes it itself once the
        // cursor is closed.
        database.close()
    }
}
