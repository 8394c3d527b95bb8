/*
 * Handles toolbar and retry clicks on the recommend screen. Type 0 finishes the host activity
 * after its exit transition, and any other type starts a new recommend load and shows the loading
 * view at once. Each path then reports the click to analytics.
 */
package app.recommend

import android.view.View

import androidx.core.app.ActivityCompat

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class NavigationClickListener(
    val fragment: RecommendMoreFragment,
    val type: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                ActivityCompat.finishAfterTransition(fragment.requireActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                fragment.recommendViewModel.loadRecommend()
                fragment.mStateHelper.showLoading()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
