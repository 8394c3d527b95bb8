package cynovia.models

import android.view.View
import com.alvozo.app.ui.reader.end.epoxy_model.CynoViaGiftShareItem
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

// Forwards a gift share click to the item's listener; index selects the action (0 send gift, 1 vote, else share), the item's button order.
class EndGiftShareClickListener(val item: CynoViaGiftShareItem, val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (this.index) {
            0 -> {
                item.listener?.onSendGiftClicked()
            }
            1 -> {
                item.listener?.onRecommendClicked()
            }
            else -> {
                item.listener?.onShareClicked()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
