package androidx.credentials

import android.content.SharedPreferences
import androidx.core.util.Preconditions

/**
 * The app's two preferences files, set by AlvozoApp.onCreate before any screen or worker reads
 * them: b (mPreferences) holds settings, the push token and link ids; c (mPreferences2) the
 * daily version check.
 */
object t_2 {
    @JvmStatic
    lateinit var b: SharedPreferences

    @JvmStatic
    lateinit var c: SharedPreferences

    @JvmStatic
    val mPreferences2: SharedPreferences get() = c

    /** Throws IllegalArgumentException with [message] unless [condition] holds (core's Preconditions.checkArgument). */
    @JvmStatic
    fun j(message: String, condition: Boolean) = Preconditions.checkArgument(condition, message)
}
