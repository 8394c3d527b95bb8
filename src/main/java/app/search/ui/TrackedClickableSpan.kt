/*
 * Click handler that only reports the clicked widget to SensorsDataAutoTrackHelper, passing both
 * colours and the underline flag to ActionFunction2 unchanged.
 */
package app.search.ui

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import xs.ActionFunction2

class TrackedClickableSpan(linkColor: Int, highlightColor: Int, underline: Boolean) :
    ActionFunction2(linkColor, highlightColor, underline) {

    override fun onClick(widget: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }
}
