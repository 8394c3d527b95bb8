package click

import android.view.View
import androidx.fragment.app.Fragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * A view's tap by kind; [target] is cast for the kind. Kind 23, the ranking page's back arrow:
 * the host activity goes back.
 */
class ViewClickListener(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            23 -> (target as Fragment).requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
