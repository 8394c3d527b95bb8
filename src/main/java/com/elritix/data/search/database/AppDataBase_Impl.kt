/*
 * Builds and opens the search-history SQLite database for Room. createOpenHelper gives
 * RoomOpenHelper a delegate that creates or drops the single search_keyword_history table, stores
 * the schema hash, and on open hooks up the invalidation tracker and callbacks. VERSION and
 * IDENTITY_HASH feed that delegate. searchHistoryDao hands out one shared DAO, and clearAllTables
 * empties the table in one transaction off the main thread.
 */
package com.elritix.data.search.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * The implementation Room.databaseBuilder loads for AppDataBase: the search_keyword_history table
 * (version 1) and its DAO, made on first use.
 */
class AppDataBase_Impl : AppDataBase() {
    @Volatile
    private var searchHistoryDao: SearchHistoryDao? = null

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val openHelperCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(VERSION) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // AUTOINCREMENT stops SQLite from reusing ids after deletes, so a row inserted
                // with a null id always gets an id above every earlier row.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `search_keyword_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "`keyword` TEXT NOT NULL)"
                )
                // One row a keyword: the DAO's INSERT OR REPLACE moves a keyword searched again to the top.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_search_keyword_history_keyword` ON `search_keyword_history` (`keyword`)")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // RoomOpenHelper compares this stored hash with IDENTITY_HASH when the database is
                // opened later.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `search_keyword_history`")
                // Runs when Room drops the table to rebuild it on a version change, so registered
                // callbacks learn that the data is gone.
                mCallbacks?.forEach { it.onDestructiveMigration(db) }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                mCallbacks?.forEach { it.onCreate(db) }
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                // The connection is kept for the base class, and the tracker is set up on it
                // before the callbacks run.
                mDatabase = db
                internalInitInvalidationTracker(db)
                mCallbacks?.forEach { it.onOpen(db) }
            }
        }, IDENTITY_HASH, IDENTITY_HASH)
        val configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(openHelperCallback)
            .build()
        return config.sqliteOpenHelperFactory.create(configuration)
    }

    /**
     * Only search_keyword_history is watched, with no shadow tables or views.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap(0), HashMap(0), "search_keyword_history")

    override fun clearAllTables() {
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            db.execSQL("DELETE FROM `search_keyword_history`")
            setTransactionSuccessful()
        } finally {
            // If the delete throws, endTransaction still runs without the success mark, so the
            // transaction rolls back.
            endTransaction()
        }
    }

    /**
     * Double-checked: the volatile field is read first, then the lock on the database makes
     * concurrent first calls build a single DAO.
     */
    override fun searchHistoryDao(): SearchHistoryDao =
        searchHistoryDao ?: synchronized(this) { searchHistoryDao ?: SearchHistoryDao(this).also { searchHistoryDao = it } }

    private companion object {
        const val VERSION = 1
        const val IDENTITY_HASH = "5b1e0c7a9d3f4e2b8a6c1d0e9f7a3b25"
    }
}
