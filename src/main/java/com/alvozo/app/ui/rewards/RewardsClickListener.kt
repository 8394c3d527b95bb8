/*
 * Handles a click according to action, casting host to the fragment type that action needs, then
 * records the click for analytics.
 */
package com.alvozo.app.ui.rewards

import android.view.View
import com.alvozo.app.BaseFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class RewardsClickListener(
  private val host: BaseFragment<*>,
  private val action: Int
) : View.OnClickListener {
  override fun onClick(view: View?) {
    // Action 0 needs a MissionFragment: it shows loading and reloads both view models. Any other
    // action needs a RewardsFragment and acts as Back.
    when (action) {
      0 -> {
        val m = host as MissionFragment
        m.mStateHelper.showLoading()
        m.missionViewModel.refresh()
        m.paymentViewModel.refresh()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
      }
      else -> {
        val m = host as RewardsFragment
        m.requireActivity()
          .onBackPressedDispatcher.onBackPressed()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
      }
    }
  }

}
