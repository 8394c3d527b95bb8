/*
 * Builds and opens the user-action SQLite database at schema version 3. The delegate creates both
 * tables from CREATE_STATEMENTS, stores IDENTITY_HASH, and on open hooks up the invalidation
 * tracker and callbacks. TABLES is the one list of table names that dropping, clearing and change
 * tracking all walk, so a new table has to be added there and to CREATE_STATEMENTS together. Each
 * DAO getter builds its DAO once and returns that same instance afterwards.
 */
package com.elritix.data.useraction.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.util2.DataHelper

/**
 * The implementation Room.databaseBuilder loads for the user-action AppDatabase: its two tables
 * (the actions taken on pop-ups, and when each pop-up last showed) and one DAO of each, made on
 * first use.
 */
class AppDatabase_Impl : AppDatabase() {
    @Volatile
    private var userActionDao: DataHelper? = null

    @Volatile
    private var showTimeDao: ShowTimeDao? = null

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val openHelperCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(3) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                CREATE_STATEMENTS.forEach { db.execSQL(it) }
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                // Runs on a destructive rebuild: both tables go, then the callbacks are told.
                TABLES.forEach { db.execSQL("DROP TABLE IF EXISTS `$it`") }
                mCallbacks?.forEach { it.onDestructiveMigration(db) }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                mCallbacks?.forEach { it.onCreate(db) }
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
                mCallbacks?.forEach { it.onOpen(db) }
            }

            // Reports the schema as valid without comparing the stored columns against
            // CREATE_STATEMENTS.
            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult =
                RoomOpenHelper.ValidationResult(true, null)
        }, IDENTITY_HASH, IDENTITY_HASH)
        val configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(openHelperCallback)
            .build()
        return config.sqliteOpenHelperFactory.create(configuration)
    }

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap(0), HashMap(0), *TABLES)

    override fun clearAllTables() {
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            // Both deletes share one transaction, so the two tables end up either both empty or,
            // on failure, both unchanged.
            TABLES.forEach { db.execSQL("DELETE FROM `$it`") }
            setTransactionSuccessful()
        } finally {
            endTransaction()
        }
    }

    override fun userActionDao(): DataHelper =
        userActionDao ?: synchronized(this) { userActionDao ?: DataHelper(this).also { userActionDao = it } }

    override fun showTimeDao(): ShowTimeDao =
        showTimeDao ?: synchronized(this) { showTimeDao ?: ShowTimeDao(this).also { showTimeDao = it } }

    private companion object {
        const val IDENTITY_HASH = "user_action_3"
        val TABLES = arrayOf("user_action", "user_action_show_time")
        /**
         * The user_action key (id, action) allows one row for each pop-up and action pair, while
         * user_action_show_time keeps one row per pop-up id.
         */
        val CREATE_STATEMENTS = listOf(
            "CREATE TABLE IF NOT EXISTS `user_action` (`id` INTEGER NOT NULL, `action` INTEGER NOT NULL, " +
                "`createTime` INTEGER NOT NULL, PRIMARY KEY(`id`, `action`))",
            "CREATE TABLE IF NOT EXISTS `user_action_show_time` (`id` INTEGER NOT NULL, `showTime` INTEGER NOT NULL, " +
                "`floatDialogClose` INTEGER NOT NULL, PRIMARY KEY(`id`))",
        )
    }
}
