package androidx.credentials

import android.content.SharedPreferences

/**
 * The app's own preferences file (settings, push token, link ids, the daily version check), set
 * by AlvozoApp.onCreate before any screen or worker reads it.
 */
object t_2 {
    @JvmStatic
    lateinit var b: SharedPreferences

    @JvmStatic
    val mPreferences2: SharedPreferences get() = b
}
