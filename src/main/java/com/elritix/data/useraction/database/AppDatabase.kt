package com.elritix.data.useraction.database

import androidx.room.RoomDatabase
import app.util2.DataHelper

/** The user-action database: the actions users took on pop-ups, and when each pop-up last showed. */
abstract class AppDatabase : RoomDatabase() {

    /** The user action table. */
    abstract fun userActionDao(): DataHelper

    /** The user_action_show_time table. */
    abstract fun showTimeDao(): ShowTimeDao
}
