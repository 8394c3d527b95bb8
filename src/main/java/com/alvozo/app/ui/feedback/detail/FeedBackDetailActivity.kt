/*
 * Opens the feedback detail fragment full-screen for the feed id in the launching intent, using
 * NO_VALUE when none is given.
 */
package com.alvozo.app.ui.feedback.detail

import android.os.Bundle
import com.alvozo.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class FeedBackDetailActivity : BaseActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val beginTransaction = supportFragmentManager.beginTransaction()

        val feedId = intent.getIntExtra("feed_id", NO_VALUE)

        val fragment = FeedBackDetailFragment().apply {
            arguments = Bundle().also {
                it.putInt("feed_id", feedId)
            }
        }

        // Only a fresh start adds the fragment; on recreation the fragment manager restores the
        // previous one.
        if (savedInstanceState == null) beginTransaction.add(android.R.id.content, fragment).commit()
    }

    companion object {
        const val NO_VALUE = 0
    }
}
