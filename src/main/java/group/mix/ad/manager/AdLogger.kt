package group.mix.ad.manager

import android.util.Log

/** The ad manager's log: each line goes to Android's log under the caller's tag. */
object AdLogger {
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun i(tag: String, message: String) {
        Log.i(tag, message)
    }

    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }
}
