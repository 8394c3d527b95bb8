/*
 * Hosts the login screen. On a fresh start the activity flags a dark theme, colors the navigation
 * bar, and adds a LoginFragment straight into android.R.id.content. The companion builds the
 * launch intent, and updatePushProfile returns that same intent.
 */
package com.alvozo.app.ui.login

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import com.alvozo.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class LoginActivity : BaseActivity() {
    companion object {
        const val initialIndex = 0

        fun intent(context: Context): Intent = Intent(context, LoginActivity::class.java)

        /** The login screen's intent under the name the mine tab's banner fallback calls. */
        fun updatePushProfile(context: Context): Intent = intent(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isDarkTheme = true
        window.navigationBarColor = Color.parseColor("#FF120805")
        // Added only when there is no saved state, because on recreation the restored
        // LoginFragment is already present.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .add(android.R.id.content, LoginFragment(), null)
            .commit()
    }
}
