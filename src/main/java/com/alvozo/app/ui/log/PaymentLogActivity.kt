/*
 * Hosts the recharge history screen by inflating a shared layout and placing a
 * RechargeHistoryFragment into its content container.
 */
package com.alvozo.app.ui.log

import android.os.Bundle
import app.recharge.RechargeHistoryFragment
import com.hotbuku.hotbuku.R
import com.alvozo.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class PaymentLogActivity : BaseActivity() {
    companion object {
        const val initialIndex = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_common)
        // Skipped on recreation, since the fragment manager restores the existing fragment and
        // adding another would stack a duplicate.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .add(R.id.content, RechargeHistoryFragment(), null)
            .commit()
    }
}
