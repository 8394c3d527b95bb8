package ui

import android.view.Window
import androidx.core.view.WindowCompat

/** Keeps a screen's content inside the system bars. */
object SystemBars {
    fun applyTo(window: Window) {
        WindowCompat.setDecorFitsSystemWindows(window, true)
    }
}
