package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.elritix.data.database.AppDatabase_Impl

/**
 * One step of the main database's schema, from [startVersion] to [endVersion] (kinds 6 to 9 are
 * the steps 30 to 31 up to 33 to 34). A step creates each table of the current schema that the
 * older file lacks, keeping the rows of those it has, and makes the views again over them.
 */
class SchemaMigration(startVersion: Int, endVersion: Int, @JvmField val kind: Int) :
    Migration(startVersion, endVersion) {

    override fun migrate(db: SupportSQLiteDatabase) {
        for (statement in AppDatabase_Impl.CREATE_STATEMENTS) {
            val view = VIEW_NAME.find(statement)?.groupValues?.get(1)
            if (view != null) db.execSQL("DROP VIEW IF EXISTS `$view`")
            db.execSQL(statement)
        }
    }

    private companion object {
        val VIEW_NAME = Regex("^CREATE VIEW `([^`]+)`")
    }
}
