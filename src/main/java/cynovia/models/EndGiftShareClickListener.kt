package cynovia.models

import android.view.View
import com.alvozo.app.ui.reader.end.epoxy_model.CynoViaGiftShareItem
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

// Forwards a gift share click to the item's listener; index selects the action code (18, 19 or 20).
class EndGiftShareClickListener(val item: CynoViaGiftShareItem, val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (this.index) {
            0 -> {
                item.listener.invoke(Integer.valueOf(18));
            }
            1 -> {
                item.listener.invoke(Integer.valueOf(19));
            }
            else -> {
                item.listener.invoke(Integer.valueOf(20));
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
