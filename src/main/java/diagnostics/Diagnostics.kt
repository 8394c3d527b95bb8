package diagnostics

import android.util.Log

/** Notes conditions the playback timing works around. */
object Diagnostics {
    /** No display to read the refresh rate from: the frame timing falls back to unset values. */
    @JvmStatic
    fun onDisplayUnavailable() {
        Log.w("Diagnostics", "Unable to query display refresh rate")
    }
}
