/*
 * Room's concrete ad database. createOpenHelper wires a RoomOpenHelper whose delegate creates,
 * drops and opens the ads table, then hands that setup to the factory from the builder's
 * configuration. On open, the delegate keeps the handle and starts the invalidation tracker before
 * telling the registered callbacks. clearAllTables empties the table in a transaction, then
 * checkpoints and compacts the file. adsDao builds one shared AdsDao on first use.
 */
package group.deny.ad.core.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * The implementation Room.databaseBuilder loads for the ad database: the schema (version 7, the
 * last the builder's migrations reach), the table the invalidation tracker watches, and the ads
 * DAO, made on first use.
 */
class AppDatabase_Impl : AppDatabase() {
    /**
     * Volatile, so a DAO published inside the lock is seen fully built by threads that read it
     * outside the lock.
     */
    @Volatile
    private var adsDao: AdsDao? = null

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val openHelperCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(VERSION) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL(CREATE_ADS)
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // The identity hash is stored under the fixed row id 42. RoomOpenHelper compares
                // it with IDENTITY_HASH on later opens to detect a schema change that came without
                // a version bump.
                db.execSQL(
                    "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')"
                )
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `ads`")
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
        InvalidationTracker(this, HashMap(0), HashMap(0), "ads")

    override fun clearAllTables() {
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            db.execSQL("DELETE FROM `ads`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
            // The checkpoint and VACUUM run in finally, so they follow even a failed delete.
            // VACUUM is skipped while an outer transaction is open, because SQLite refuses it
            // inside one.
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!db.inTransaction()) {
                db.execSQL("VACUUM")
            }
        }
    }

    override fun adsDao(): AdsDao =
        adsDao ?: synchronized(this) {
            // Second null check inside the lock: two threads that both pass the first check still
            // make only one AdsDao.
            adsDao ?: AdsDao(this).also { adsDao = it }
        }

    internal companion object {
        const val VERSION = 7

        /** Stored in room_master_table when the schema is created; checked on every open. */
        const val IDENTITY_HASH = "3b8e5d1f7a2c4e6b9d0f1a3c5e7b9d2f"

        /** One row per placement and user: the fields of the app's AdsItem. */
        const val CREATE_ADS =
            "CREATE TABLE IF NOT EXISTS `ads` (`id` TEXT NOT NULL, `userId` INTEGER NOT NULL, " +
                "`page` TEXT NOT NULL, `reward` INTEGER NOT NULL, `showNum` INTEGER NOT NULL, " +
                "`lastShowTime` INTEGER NOT NULL, `nextAdIntervalTime` INTEGER NOT NULL, " +
                "PRIMARY KEY(`id`, `userId`))"
    }
}
