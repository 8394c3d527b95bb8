/*
 * Forwards a tap on a DialogSixItem to the item's listener, when one is set, with the item's book,
 * recommend group and sensor data, then reports the click to SensorsData; both type branches do
 * the same.
 */
package landetro

import android.view.View
import com.alvozo.app.ui.library.dialog.DialogSixItem
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class DialogSixItemClickListener(val item: DialogSixItem, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // v!! throws when the click arrives with a null view.
                item.listener?.invoke(
                    v!!,
                    this.item.book,
                    this.item.recommend,
                    this.item.sensorData
                )
            }

            else -> {
                item.listener?.invoke(
                    v!!,
                    this.item.book,
                    this.item.recommend,
                    this.item.sensorData
                )
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
