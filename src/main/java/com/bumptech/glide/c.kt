package com.bumptech.glide

import android.content.Context
import android.widget.Toast

/**
 * The app's own static helpers that the build merged into one class under this short name; this
 * holds the ones written so far.
 */
object c {
    /** Shows message to the user as a short toast. */
    @JvmStatic
    fun O(context: Context?, message: CharSequence?) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /** Prints an ad pool level (10, 30 or 90) as its value class prints: "PoolLevel(value=90)". */
    @JvmStatic
    fun X(value: Int): String = "PoolLevel(value=$value)"
}
