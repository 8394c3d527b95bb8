/*
 * Hosts AccountSettingFragment as an activity's whole content, left out of the analytics SDK's
 * automatic screen tracking.
 */
package com.alvozo.app.ui.settings.account

import android.os.Bundle

import com.alvozo.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class AccountSettingActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Adds the fragment only on first creation: after recreation the fragment manager restores
        // it, and adding it again would stack a second copy.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .add(android.R.id.content, AccountSettingFragment(), null)
            .commit()
    }

    companion object {
        const val DEFAULT_TAB = 0
    }
}
