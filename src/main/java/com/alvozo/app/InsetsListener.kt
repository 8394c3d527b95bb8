/*
 * Pads a view by its system insets as a window insets listener, and as a value function returns a
 * main-looper RxJava scheduler whatever its input.
 */
package com.alvozo.app

import io.reactivex.android.schedulers.AndroidSchedulers
import android.os.Looper
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import functions.ValueFunction

class InsetsListener(val kind: Int) : OnApplyWindowInsetsListener, ValueFunction {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // system bars together with the display cutout
        val bars = insets.getInsets(135)

        // Top stays 0 rather than the top inset; setPadding replaces earlier padding, so repeated
        // inset passes do not add up.
        v.setPadding(bars.left, 0, bars.right, bars.bottom)
        return insets
    }

    // Both kinds resolve to the main looper
    override fun apply(t: Any): Any? = when (kind) {
        1 -> AndroidSchedulers.from(Looper.getMainLooper())
        else -> AndroidSchedulers.from(Looper.getMainLooper())
    }
}
