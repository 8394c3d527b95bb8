package com.elritix.data.search.database

import androidx.room.RoomDatabase

/** The search database: the user's search history. */
abstract class AppDataBase : RoomDatabase() {

    /** The search_keyword_history table. */
    abstract fun searchHistoryDao(): SearchHistoryDao
}
