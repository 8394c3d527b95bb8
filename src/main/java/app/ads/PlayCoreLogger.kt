package app.ads

import android.util.Log
import java.util.Locale

/** The in-app update check's error log: [format] filled with [args], logged as an error under [tag]. */
object PlayCoreLogger {
    @JvmStatic
    fun log(tag: String, format: String, vararg args: Any?) {
        Log.e(tag, String.format(Locale.US, format, *args))
    }
}
