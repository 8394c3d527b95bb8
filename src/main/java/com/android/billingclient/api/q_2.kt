package com.android.billingclient.api

import android.os.Bundle

/**
 * Small shared helpers under one recovered name: string building and argument bundles.
 */
object q_2 {
    /** A bundle holding the two strings under their keys. */
    @JvmStatic
    fun c(key1: String, value1: String?, key2: String, value2: String?): Bundle {
        val bundle = Bundle()
        bundle.putString(key1, value1)
        bundle.putString(key2, value2)
        return bundle
    }

    /** prefix, first, separator, second joined; channel 3, key "a" give "discover_channel_time_3_a". */
    @JvmStatic
    fun i(first: Any?, prefix: String, separator: String, second: Any?): String =
        prefix + first + separator + second

    /** The builder's text followed by the exception's message. */
    @JvmStatic
    fun m(e: Throwable, builder: StringBuilder): String {
        builder.append(e.message)
        return builder.toString()
    }
}
