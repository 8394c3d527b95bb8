/*
 * Shows the loading view, restarts the genre load through the fragment's view model, then reports
 * the click to analytics.
 */
package app.genre

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * Error State Logic Listener: Reload Data.
 */
class GenreClickListener(
    private val fragment: GenreFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.mStateHelper.showLoading()
        // Reload function
        fragment.searchViewModel.loadGenres()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
