package helpers

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The app databases' schema steps from [startVersion] to [endVersion]; [kind] selects the step.
 * Kind 5 (user-action database, 2 to 3) adds the table of when each user-action pop-up last
 * showed (ShowTime); any other kind changes nothing.
 */
class AppMigration(startVersion: Int, endVersion: Int, val kind: Int) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        if (kind == 5) {
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `user_action_show_time` (`id` INTEGER NOT NULL, " +
                    "`showTime` INTEGER NOT NULL, `floatDialogClose` INTEGER NOT NULL, PRIMARY KEY(`id`))"
            )
        }
    }
}
