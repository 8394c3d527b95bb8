/*
 * Shows the help center screen. It sets up a titled toolbar and click listeners, and places a web
 * page fragment in the container view. Analytics reads this activity's screen name and a title
 * property, and menu selections are tracked after they are handled.
 */
package com.alvozo.app.ui.help

import android.os.Bundle
import android.view.MenuItem
import androidx.media3.exoplayer.singleStringBundle
import com.hotbuku.hotbuku.R
import com.alvozo.app.BaseActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.ui.binding.FeedbackBinding
import app.feedback.FeedBackClickListener
import app.helpers.AppHelpers
import org.json.JSONObject

class FeedBackActivity : BaseActivity(), ScreenAutoTracker {
    lateinit var mBinding: FeedbackBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated without a parent and bound, and its root then becomes the content
        // view.
        mBinding = FeedbackBinding.bind(
                layoutInflater.inflate(R.layout.activity_feed_back, null, false)
        )
        setContentView(mBinding.rootView)

        mBinding.toolbar.setTitle(getString(R.string.title_feed_back))

        // Each listener gets this activity and its own index, 0 to 2 here.
        mBinding.toolbar.setNavigationOnClickListener(FeedBackClickListener(this,0))
        mBinding.feedbackActionMine.setOnClickListener(FeedBackClickListener(this,1))

        mBinding.feedbackAction.setOnClickListener(FeedBackClickListener(this,2))

        // The help page fragment replaces whatever the container holds. This runs on every create,
        // including after a restore.
        val f = AppHelpers.newExternalWebFragment(8, "https://h5.app.example/v1/h5/common/helpCenter.html",
                null, false)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.container, f, null)
        transaction.commit()
    }

    override fun getScreenUrl(): String = this::class.java.canonicalName

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The home item closes the activity, and the event still goes on to the base class and
            // the tracker.
            android.R.id.home -> finish()
        }
        val b = super.onOptionsItemSelected(item)
        SensorsDataAutoTrackHelper.trackMenuItem(this,item)
        return b
   }

    override fun getTrackProperties(): JSONObject {
        // The properties are built by singleStringBundle from one key and one value.
        return singleStringBundle("\$title", "help_center")
    }
}
