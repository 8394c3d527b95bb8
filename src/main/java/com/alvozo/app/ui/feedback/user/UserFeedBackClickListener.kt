/*
 * Handles three kinds of tap for UserFeedBackFragment, chosen by the type given at construction:
 * going back, opening the submit screen, and retrying a failed load.
 */
package com.alvozo.app.ui.feedback.user

import android.content.Intent
import android.view.View
import androidx.core.app.ActivityCompat
import com.alvozo.app.ui.feedback.submit.SubmitFeedBackActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class UserFeedBackClickListener(val fragment: UserFeedBackFragment, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(type){
            CLICK_BACK -> {
                ActivityCompat.finishAfterTransition(fragment.requireActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            CLICK_FEED_HEADER -> {
                val context = fragment.requireContext()
                // The result for request code 100 comes back in the fragment's onActivityResult,
                // which reloads the list when it is RESULT_OK.
                fragment.startActivityForResult(Intent(context, SubmitFeedBackActivity::class.java), 100)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                // Retry and any unknown type both end up here and reload the list from offset 0.
                fragment.stateHelper.showLoading()
                (fragment.viewModel.value as UserFeedBackViewModel).loadFeeds(0)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
    companion object {
        const val CLICK_BACK = 0
        const val CLICK_FEED_HEADER = 1
        const val CLICK_FEED_RETRY = 2
    }
}
