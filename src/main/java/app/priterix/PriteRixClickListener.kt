/*
 * Click handler that the fragment attaches to its error state's retry button and its toolbar; the
 * mode given at construction fixes the action for the instance's whole life.
 */
package app.priterix

import android.view.View
import androidx.core.app.ActivityCompat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/** Mode 0 retries loading; any other mode closes the screen. */
class PriteRixClickListener(
    private val priteRixFragment: PriteRixFragment,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // Loading is shown before the request starts, so the status layout leaves the
                // error view at once.
                priteRixFragment.mStateHelper.showLoading()
                (priteRixFragment.recommendViewModel.value as PriteRixViewModel).loadRecommend()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                // requireActivity throws if the fragment is no longer attached when the click
                // arrives.
                ActivityCompat.finishAfterTransition(priteRixFragment.requireActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
