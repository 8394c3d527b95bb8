/*
 * Applies the configured locale and an optional fixed font scale to every activity's base context
 * before creation. On each resume it warns when the server time offset exceeds 300 in either
 * direction, then styles the system bars.
 */
package com.alvozo.app

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatActivity
import androidx.credentials.t_2
import com.hotbuku.hotbuku.R
import app.locator.ServiceLocator
import app.ui.StatusBarHelper
import app.network.provider.HeaderInterceptor
import ui.SystemBars
import java.util.Locale
import kotlin.math.abs

abstract class BaseConfigActivity : AppCompatActivity() {
    var isDarkTheme = false

    /**
     * Final, so every subclass gets the same locale and font handling.
     */
    final override fun attachBaseContext(newBase: Context) {
        val locale = ServiceLocator.locale
        try {
            // A failure here is ignored; the context configuration below is still applied.
            Locale.setDefault(locale)
        } catch (e: Exception) {
        }
        val config: Configuration = newBase.resources.configuration
        config.setLocale(locale)
        // Defaults to true, which keeps the system font scale; only when the setting is turned off
        // is the scale fixed at 1.0.
        if (!t_2.b.getBoolean("settings_system_font", true)) {
            config.fontScale = 1.0f
        }
        newBase.resources.updateConfiguration(config, newBase.resources.displayMetrics)
        super.attachBaseContext(newBase.createConfigurationContext(config))
    }

    override fun onResume() {
        super.onResume()
        val serverTime =
            (ServiceLocator.store.repository.client.codec as Lazy<*>).value as HeaderInterceptor
        // abs makes clocks running ahead or behind equally trigger the warning.
        if (abs(serverTime.serverTimeOffset) > 300L) {
            com.bumptech.glide.c.O(
                this,
                getString(R.string.error_wrong_system_time)
            )
        }
        SystemBars.applyTo(window)
        // Light status-bar content is requested only when the dark theme is off.
        StatusBarHelper.setLightStatusBar(window, !isDarkTheme)
    }


}
