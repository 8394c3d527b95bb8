/*
 * Hosts PremiumListFragment in the activity_mine_common layout, putting it in the content
 * container when the activity is created.
 */
package com.alvozo.app.ui.premium

import android.os.Bundle
import com.hotbuku.hotbuku.R
import com.alvozo.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class PremiumActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_common)
        val transaction = supportFragmentManager.beginTransaction()
        // Replace runs on every onCreate, so a recreated activity gets a fresh fragment instance.
        transaction.replace(
            com.yalantis.ucrop.R.id.content, PremiumListFragment(), null
        )
        transaction.commit()
    }

    companion object
}
