/*
 * Sends a click on a rewards mission view to that item's own callback, choosing the item type from
 * actionType. After that it reports the clicked view to Sensors Data auto-tracking.
 */
package app.rewards.models

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.hotbuku.hotbuku.R
import com.alvozo.app.ui.rewards.epoxy.MissionGameGroup
import com.alvozo.app.ui.rewards.epoxy.MissionReadGroupItem
import com.alvozo.app.ui.rewards.epoxy.MissionReusedItem
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class MissionClickListener(
    private val item: FrameLayout,
    private val actionType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Case 0 casts item to MissionGameGroup, case 1 to MissionReadGroupItem, and any other
        // value to MissionReusedItem. An item of the wrong type throws ClassCastException.
        when (actionType) {
            0 -> {
                (item as MissionGameGroup).apply {
                    playGame?.invoke(group.target)
                }
            }
            1 -> {
                (item as MissionReadGroupItem).apply {
                    // In this branch the clicked view must be a TextView. Its text is compared
                    // with localized strings, so text that matches neither string calls no
                    // callback.
                    val textView = v as TextView
                    // 0: claim the reward, 1: go to reading
                    when {
                        textView.text == context.getString(R.string.claim) -> readingClick?.invoke(0)
                        textView.text == context.getString(R.string.mission_read_title) -> readingClick?.invoke(1)
                    }
                }
            }
            else -> {
                (item as MissionReusedItem).apply {
                    click?.invoke(daily)
                }
            }
        }
        // Runs after every branch, even when no callback fired; it is skipped only when a cast
        // throws.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
