/*
 * Handles the two click actions on the same-author screen: its mode either closes the host
 * activity or retries the search after an error.
 */
package app.sameauthor

import android.view.View
import androidx.core.app.ActivityCompat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class NavigationClickListener(
    val fragment: SameAuthorListFragment,
    val mode: Int,
) : View.OnClickListener {
    // Mode 0 closes the screen; any other mode reloads the list.
    override fun onClick(view: View) {
        when (this.mode) {
            0 -> {
                // The activity runs any pending exit transition before finishing, rather than
                // closing at once.
                ActivityCompat.finishAfterTransition(fragment.requireActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            else -> {
                fragment.viewModel.loadSearchResults()
                // Loading is shown right after the request so the error view does not stay up
                // while waiting for the new result.
                fragment.mStateHelper.showLoading()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
