/*
 * Hosts SubmitFeedBackFragment in the content view, copying the reply, feed_id and feed_type
 * extras into its arguments with defaults false, 0 and 1.
 */
package com.alvozo.app.ui.feedback.submit

import android.os.Bundle
import androidx.fragment.app.commit
import com.alvozo.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class SubmitFeedBackActivity : BaseActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment, and adding again would stack a second copy.
        if (savedInstanceState == null) supportFragmentManager.commit {
            val reply = intent.getBooleanExtra("reply", false)
            val feedId = intent.getIntExtra("feed_id", DEFAULT_VALUE)
            val feedType = intent.getIntExtra("feed_type", 1)
            add(android.R.id.content, SubmitFeedBackFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("reply", reply)
                    putInt("feed_id", feedId)
                    putInt("feed_type", feedType)
                }
            })
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
