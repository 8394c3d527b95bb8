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
}
