package androidx.work

import app.analytics2.SensorParam
import com.alvozo.app.ui.mine.MineFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataDynamicSuperProperties
import elritix.io.component.widget.BannerView
import model.BannerData

/**
 * Small listeners in one class; kind selects the one that runs, with the two values they capture.
 * Kind 8: the mine page's recommend banner, when its indicator moves, reports the exposure of the
 * banner item now shown at that position, as the page does for the first item when it binds.
 * Kind 9: the analytics' properties sent with every event, from the set-up's user (first).
 */
class h0_2(val kind: Int, val first: Any?, val second: Any?) : BannerView.OnIndicatorPositionChangedListener,
    SensorsDataDynamicSuperProperties {
    override fun getDynamicSuperProperties(): org.json.JSONObject {
        val param = first as SensorParam
        return org.json.JSONObject().put("user_id", param.userId).put("is_vip", param.vip).put("language", param.language)
    }

    override fun onIndicatorPositionChanged(position: Int) {
        val host = first as MineFragment
        val items = (second as BannerData).items
        val item = items[position % items.size]
        host.settingsViewModel.value.trackBannerExposure(
            "2",
            item.id.toString(),
            position.toString(),
            true,
            item.eventId,
            item.groupId.toString()
        )
    }
}
