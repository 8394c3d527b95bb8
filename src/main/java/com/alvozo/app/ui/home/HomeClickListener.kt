/*
 * Routes a click by viewId: 0 records a close time and dismisses the check-in dialog, and any
 * other value reloads the home list; the fragment cast must match the branch.
 */
package com.alvozo.app.ui.home

import android.view.View
import androidx.fragment.app.Fragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class HomeClickListener(
    private val fragment: Fragment,
    private val viewId: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (viewId) {
            0 -> {
                (fragment as HomeCheckInRewardDialog).apply {
                    val cacheStore = rewardViewModel.repository.cacheStore
                    val cache = cacheStore.cache
                    // Example: a balance of 120 gives the key 120_show_home_reward_dialog, which
                    // stores the current time in milliseconds.
                    val key = "${cacheStore.getBalance()}" + "_show_home_reward_dialog"
                    cache.putLong(System.currentTimeMillis(), key)
                    dismiss()
                }
            }

            else -> {
                (fragment as HomeFragment).apply {
                    // Loading is shown and paging is re-enabled before the view model is reset and
                    // cleared, so load(true) starts from an empty list.
                    mStateHelper.showLoading()
                    loadMoreListener.setHasMoreData(true)
                    val homeViewModel = viewModel
                    homeViewModel.reset()
                    homeViewModel.items.clear()
                    homeViewModel.load(true)
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
