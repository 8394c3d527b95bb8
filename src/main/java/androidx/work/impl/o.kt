/*
 * Turns an o5.b_2 configuration into a SupportSQLiteOpenHelper built by g_2 over the stored
 * context. It requires a callback and a non-empty name, and passes two fixed true flags instead of
 * reading them from the configuration.
 */
package androidx.work.impl

import android.content.Context

class o(@JvmField val a: Context) : o5.c {
    override fun c(configuration: o5.b_2): androidx.sqlite.db.SupportSQLiteOpenHelper {
        val context = a
        val name = configuration.b
        // The callback is checked first, so a configuration with neither callback nor name reports
        // only the callback.
        val callback = configuration.c ?: throw IllegalArgumentException("Must set a callback to create the configuration.")
        if (name == null || name.isEmpty()) {
            throw IllegalArgumentException(
                "Must set a non-null database name to a configuration that uses the no backup directory."
            )
        }
        val config = o5.b_2(
            context,
            name,
            callback,
            true,
            true
        )
        return androidx.sqlite.db.framework.g_2(
            context,
            name,
            callback,
            true,
            true
        )
    }
}
