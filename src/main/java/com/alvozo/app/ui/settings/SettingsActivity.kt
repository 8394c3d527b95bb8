/*
 * Hosts the settings screen by adding a `SettingsFragment` to the content root after setting a
 * common layout.
 */
package com.alvozo.app.ui.settings

import android.os.Bundle
import androidx.fragment.app.commit
import com.hotbuku.hotbuku.R
import com.alvozo.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class SettingsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_common)
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores it, so adding it again would stack a second copy.
        if (savedInstanceState == null) supportFragmentManager.commit {
            add(android.R.id.content, SettingsFragment())
        }
    }
}
