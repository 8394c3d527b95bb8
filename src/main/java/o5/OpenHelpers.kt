package o5

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper

/** Makes the open helper of a database from its configuration. */
fun interface c {
    fun c(configuration: b_2): SupportSQLiteOpenHelper
}

/**
 * A database's open configuration: the context, the file [b] and the [c] callback, whether the
 * file lives in the no-backup directory, and whether data may be dropped to recover a corrupt file.
 */
class b_2(
    @JvmField val a: Context,
    @JvmField val b: String?,
    @JvmField val c: SupportSQLiteOpenHelper.Callback?,
    @JvmField val d: Boolean,
    @JvmField val e: Boolean,
)
