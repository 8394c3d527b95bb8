package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import group.deny.ad.core.database.AppDatabase_Impl

/**
 * One step of the ad database's schema, from [startVersion] to [endVersion] (kinds 0 to 4 are the
 * steps 2 to 3 up to 6 to 7). A step creates the ads table when the older file lacks it, keeping
 * its rows when it has it.
 */
class DatabaseMigration(startVersion: Int, endVersion: Int, @JvmField val kind: Int) :
    Migration(startVersion, endVersion) {

    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(AppDatabase_Impl.CREATE_ADS)
    }
}
