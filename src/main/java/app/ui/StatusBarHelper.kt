package app.ui

import android.view.Window
import androidx.core.view.WindowCompat

/** Switches the status bar's icons between dark (on a light bar) and light. */
object StatusBarHelper {
    fun setLightStatusBar(window: Window, light: Boolean) {
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = light
    }
}
