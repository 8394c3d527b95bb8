/*
 * Handles two kinds of clicks in FeedBackActivity, chosen by the kind given at construction. Kind
 * 0 acts as a back button, and any other value opens the feedback form for users whose level is
 * nonzero, or the login screen otherwise. Both branches report the click to the Sensors Data
 * auto-track helper after navigating.
 */
package app.feedback

import android.content.Intent
import android.view.View
import com.alvozo.app.ui.feedback.user.UserFeedBackActivity
import com.alvozo.app.ui.help.FeedBackActivity
import com.alvozo.app.ui.login.LoginActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.locator.ServiceLocator

class FeedBackClickListener(val activity: FeedBackActivity, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {

        when (kind) {
            0 -> {
                // Going through the dispatcher lets any registered back callbacks handle the press
                // first.
                activity.onBackPressedDispatcher.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

            else -> {
                // Signed-in users go to the feedback form, others to the login screen
                val userLevel: Int = ServiceLocator.getUserLevel()
                if (userLevel != 0) {
                    activity.startActivity(
                        Intent(
                            activity,
                            UserFeedBackActivity::class.java
                        )
                    )
                } else {
                    activity.startActivity(Intent(activity, LoginActivity::class.java))
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }
    }
}
