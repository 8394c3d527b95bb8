package logging

import android.util.Log

/** The event transport's log: tags under one prefix, debug lines only when that tag is loggable. */
object TransportLog {
    @JvmStatic
    fun buildLogTag(tag: String): String = "TransportRuntime.$tag"

    @JvmStatic
    fun logFormatted(tag: String, format: String, arg: Any?) {
        val logTag = buildLogTag(tag)
        if (Log.isLoggable(logTag, Log.DEBUG)) {
            Log.d(logTag, String.format(format, arg))
        }
    }
}
