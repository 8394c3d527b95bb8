/*
 * Handles the notification screen's back, reload and launch clicks, picked by direction: 0 goes
 * back, 1 and 2 reload the list, and any other value launches an activity for result with an
 * intent from the fragment. Every click, whatever the branch, is then reported to the analytics
 * auto-tracker.
 */
package com.alvozo.app.ui.message

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class NotificationActionListener(
    private val fragment: NotificationFragment,
    private val direction: Int
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (direction) {
            0 -> {
                fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            1 -> {
                fragment.mStateHelper.showLoading()
                with(fragment.viewModel) {
                    // Clearing cancels the view model's pending requests, so an older load cannot
                    // publish after this one, and the composite stays usable for the new load.
                    disposables.clear()
                    loadMessages(false)
                }
            }
            2 ->{
                fragment.mStateHelper.showLoading()
                with(fragment.viewModel) {
                    disposables.clear()
                    loadMessages(false)
                }
            }
            3 -> {
                fragment.registerForActivityResult.launch(fragment.createIntent(1))
            }
            4 -> {
                fragment.registerForActivityResult.launch(fragment.createIntent(3))
            }
            5 -> {
                fragment.registerForActivityResult.launch(fragment.createIntent(4))
            }
            else -> {
                fragment.registerForActivityResult.launch(fragment.createIntent(5))
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
