/*
 * Sets a window's navigation bar color and picks dark or light navigation bar icons to contrast
 * with it. The color's brightness decides the mode: API 30 and up use the insets controller, API
 * 26 to 29 use the older system UI flag, and older versions only get the color.
 */
package app.ui

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowInsetsController
import androidx.fragment.app.FragmentActivity

object NavigationBarHelper {

    @JvmStatic
    fun applyNavigationBarColor(activity: FragmentActivity, color: Int) {
        val window: Window = activity.window
        window.navigationBarColor = color

        val isLightColor = isColorLight(color)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The mask limits the change to the light-navigation bit, so other appearance flags
            // stay as they are; a null controller leaves the icons unchanged.
            window.insetsController?.setSystemBarsAppearance(
                if (isLightColor) WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS else 0,
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val currentVisibility = window.decorView.systemUiVisibility
            // Sets or clears only the light-navigation bit and keeps all other visibility flags
            // already set.
            window.decorView.systemUiVisibility = if (isLightColor) {
                currentVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            } else {
                @Suppress("DEPRECATION")
                currentVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
            }
        }
    }

    private fun isColorLight(color: Int): Boolean {
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)

        // Weighted brightness from 0 to 1; white gives 1.0 and black gives 0.
        val luminance = (0.299 * red + 0.587 * green + 0.114 * blue) / 255
        // Counts as light when luminance is above 0.5; mid gray 128 gives about 0.502, so it is
        // light and gets dark icons.
        return 1 - luminance < 0.5 // Light color condition
    }
}
