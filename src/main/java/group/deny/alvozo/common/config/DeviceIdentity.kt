/*
 * Keeps shared nullable identity and gaid fields and runs its file and lookup work on the IO
 * dispatcher, so callers on the main thread do not block.
 */
package group.deny.alvozo.common.config

import android.content.Context
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object DeviceIdentity {

    @JvmField
    var identity: String? = null

    @JvmField
    var gaid: String? = null

    @JvmStatic
    suspend fun getGaid(context: Context): String = withContext(Dispatchers.IO) {
        fetchGaid(context)
    }

    suspend fun init(context: Context) {
        // Skips all file work once identity is non-null; while it stays null, every call to init
        // runs the write again.
        if (identity != null) return
        val file = File(context.filesDir, "IDENTITY")
        try {
            withContext(Dispatchers.IO) {
                writeIdentity(file)
            }
        } catch (e: Exception) {
            // Any exception from the IO block is rethrown wrapped in an unchecked
            // RuntimeException, so init fails instead of returning quietly.
            throw RuntimeException(e)
        }
    }
}
