package app.search.ui

import android.view.View
import com.alvozo.app.ui.search.SearchActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import org.spongycastle.i18n.a

// Action 0 clears the search box and puts the input back in focus; any other action navigates back.
class SearchClickListener(val activity: SearchActivity, val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                activity.binding.searchView.setText("")
                activity.binding.searchView.requestFocus()
                a.w(activity.binding.searchView, true)
            }
            else -> {
                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
        // Tracking runs after either branch, so both clearing the box and going back are reported
        // as a click on this view.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
