/*
 * Handles two buttons on the recharge history screen, chosen by action. Action 0 is the error
 * state's retry: it shows loading, cancels pending requests and reloads from offset 0. Any other
 * value goes back, as the back key would.
 */
package app.recharge

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class RechargeClickListener(
    val host: RechargeHistoryFragment,
    val action: Int
) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // mStateHelper is lateinit, so this only works after the fragment's onViewCreated
                // has set it.
                host.mStateHelper.showLoading()
                host.viewModel.value.also {
                    it.disposables.clear()
                    it.loadPage(0)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                host.activity?.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
