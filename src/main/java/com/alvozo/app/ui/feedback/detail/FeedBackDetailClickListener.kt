/*
 * Routes clicks on the feedback detail screen by an action code fixed at construction. Code 0
 * closes the activity, 1 opens the reply form for the current feed, and any other value retries
 * the detail load. Every branch ends by reporting the click to the analytics tracker.
 */
package com.alvozo.app.ui.feedback.detail

import android.content.Intent
import android.view.View
import androidx.core.app.ActivityCompat
import feedback.Header
import com.alvozo.app.ui.feedback.submit.SubmitFeedBackActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * The fragment passes 0 for the toolbar's back icon, 1 for the reply button and 2 for the retry in
 * the error state.
 */
class FeedBackDetailClickListener(
    private val fragment: FeedBackDetailFragment,
    private val action: Int
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                ActivityCompat.finishAfterTransition(fragment.requireActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            1 -> {
                val data = fragment.adapter.data
                // With no entries there is no header to read the feed type from, so the click is
                // only tracked.
                if (data.isNotEmpty()) {
                    // The cast requires index 0 to be a Header, which holds only when the
                    // list was built with a header and its first entry had a state.
                    val header = fragment.adapter.data[0] as Header
                    val context = fragment.context
                    if (context != null) {
                        val id = fragment.feedId
                        val type = header.feedback.getFeed_type()
                        val intent = Intent(context, SubmitFeedBackActivity::class.java)
                        // The submit form gets the reply flag, the fragment's feed id and the feed
                        // type taken from the header entry.
                        intent.putExtra("reply", true)
                        intent.putExtra("feed_id", id)
                        intent.putExtra("feed_type", type)
                        context.startActivity(intent)
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                // Loading is shown first; the view model later publishes the result, and
                // setupFeedList replaces it with content or the error state.
                fragment.mStateHelper.showLoading()
                fragment.viewModel.loadDetail()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }

}
