/*
 * Click handler for a FilterLayout's buttons: mode 0 hides the layout and commits the pending
 * status and sort choices, any other mode hands the click to FilterLayout.onResetClick.
 */
package app.media2

import android.view.View
import com.alvozo.app.ui.home.tag.FilterLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class FilterClickListener(val layout: FilterLayout, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                layout.visibility = View.GONE

                // Compared before the copy below, so this is true when either filter value differs
                // from what was applied.
                val haveChange = layout.appliedStatusFilter != layout.pendingStatusFilter || layout.appliedSortFilter != layout.pendingSortFilter
                layout.appliedStatusFilter = layout.pendingStatusFilter
                layout.appliedSortFilter = layout.pendingSortFilter
                // Pending values are cleared only after being copied into the applied ones.
                layout.pendingStatusFilter = null
                layout.pendingSortFilter = null

                // The listener gets the change flag and the now-applied filters; nothing is sent
                // when no listener is set.
                layout.submitListener?.invoke(haveChange, null, layout.appliedStatusFilter, layout.appliedSortFilter)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> FilterLayout.onResetClick(layout, view)
        }
    }
}
