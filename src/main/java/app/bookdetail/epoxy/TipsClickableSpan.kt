/*
 * A touchable text span covering start to end. When it is tapped, it runs the tips' listener and
 * then reports the tap on the widget to analytics.
 */
package app.bookdetail.epoxy

import android.view.View
import app.ui.span.TouchableSpan
import com.alvozo.app.ui.bookdetail.epoxy_models.DetailTopTips
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class TipsClickableSpan(
    val tips: DetailTopTips,
    start: Int,
    end: Int
) : TouchableSpan(
    start,
    end,
    true
) {
    override fun onClick(widget: View) {
        tips.listener.invoke()
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }
}
