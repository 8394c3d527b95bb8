/*
 * Handles clicks in the rating dialog, and the branch set at construction picks the action. Branch
 * 0 passes the app's package name and "com.android.vending" to a helper and then dismisses. Branch
 * 1 opens feedback or login, and any other branch only dismisses. Every branch ends by reporting
 * the click through SensorsDataAutoTrackHelper.
 */
package com.alvozo.app.ui.mine

import android.content.Intent
import android.view.View

import com.alvozo.app.ui.feedback.user.UserFeedBackActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import bridge.SensorsBridge
import app.locator.ServiceLocator

class RatingDialogClickListener(val dialog: RatingDialogFragment, val branch: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (branch) {
            0 -> {
                org.spongycastle.i18n.a.p(dialog.requireContext(), dialog.requireContext().packageName, "com.android.vending")
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            1 -> {
                // Only a user level above 0 opens the feedback screen, otherwise login is opened,
                // and the dismiss below runs in both cases.
                if (ServiceLocator.getUserLevel() > 0) {
                    val context = dialog.requireContext()
                    context.startActivity(Intent(context, UserFeedBackActivity::class.java))
                    dialog.dismiss()
                } else {
                    SensorsBridge.openLogin(dialog.requireContext())
                }
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
