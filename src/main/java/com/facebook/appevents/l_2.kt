package com.facebook.appevents

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteQuery

/**
 * Shared helpers under one recovered name; each member hands on to the library or does one small
 * job for its callers.
 */
object l_2 {
    /** Runs the query on the database (Room's DAOs); maybeCopy copies a windowed cursor into memory. */
    @JvmStatic
    fun b0(db: RoomDatabase, query: SupportSQLiteQuery, maybeCopy: Boolean): Cursor =
        query(db, query, maybeCopy, null)
}
