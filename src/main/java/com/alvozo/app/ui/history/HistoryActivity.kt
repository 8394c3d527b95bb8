/*
 * Hosts the history screen as a HistoryFragment in the content view, and opts out of automatic
 * screen tracking.
 */
package com.alvozo.app.ui.history

import android.os.Bundle
import com.alvozo.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class HistoryActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val transaction = supportFragmentManager.beginTransaction()
        // The fragment is added only on first creation, so a restored fragment is not added twice.
        if (savedInstanceState == null) transaction.add(android.R.id.content, HistoryFragment(), null)
        transaction.commit()
    }
}
