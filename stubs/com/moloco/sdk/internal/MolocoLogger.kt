// Stand-in for the Moloco SDK's com.moloco.sdk.internal.MolocoLogger: writes to the device log
// only (android.util.Log), nothing is sent anywhere.
package com.moloco.sdk.internal

import android.util.Log

object MolocoLogger {
    private const val PREFIX = "Moloco/"

    @JvmStatic
    @JvmOverloads
    fun debug(tag: String, message: String, error: Throwable? = null) {
        Log.d(PREFIX + tag, message, error)
    }

    @JvmStatic
    @JvmOverloads
    fun info(tag: String, message: String, error: Throwable? = null) {
        Log.i(PREFIX + tag, message, error)
    }

    @JvmStatic
    @JvmOverloads
    fun warn(tag: String, message: String, error: Throwable? = null) {
        Log.w(PREFIX + tag, message, error)
    }

    @JvmStatic
    @JvmOverloads
    fun error(tag: String, message: String, error: Throwable? = null) {
        Log.e(PREFIX + tag, message, error)
    }
}
