/*
 * Handles two clicks chosen by action: 0 closes the host activity after its transition, and any
 * other value validates the feedback text and starts submission. Valid text shows mLoadingDialog,
 * then runs FeedbackActionRunnable on the io scheduler and keeps the Disposable in the fragment's
 * mDisposables. Both branches report the click to SensorsData.
 */
package com.alvozo.app.ui.feedback.submit

import android.view.View
import androidx.core.app.ActivityCompat
import com.hotbuku.hotbuku.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

class FeedbackClickListener(val fragment: SubmitFeedBackFragment, val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                ActivityCompat.finishAfterTransition(fragment.requireActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                // Null text counts as length 0 and takes the empty message; for example, 9
                // characters gives the too-short message and 10 proceeds.
                val length = fragment.binding.feedbackInput.text?.length ?: 0
                // Feedback needs at least 10 characters
                if (length < 10) {
                    if (length == 0) {
                        com.bumptech.glide.c.O(fragment.requireContext(), fragment.getString(R.string.feed_back_limit_empty))
                    } else {
                        com.bumptech.glide.c.O(fragment.requireContext(), fragment.getString(R.string.feed_back_limit_characters))
                    }
                } else {
                    fragment.mLoadingDialog.show()
                    val disposable = Completable.fromAction(FeedbackActionRunnable(fragment))
                            .subscribeOn(Schedulers.io())
                            .subscribe()
                    fragment.mDisposables.add(disposable)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
