/*
 * Routes a click on a MissionCheckInItem by clickType. A value of 0 passes the item's current sign
 * to checkInListener, and any other value calls checkRuleListener. Each path ends by reporting the
 * click to SensorsDataAutoTrackHelper.
 */
package app.rewards.models;

import android.view.View;

import com.alvozo.app.ui.rewards.epoxy.MissionCheckInItem;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class MissionCheckInClickListener implements View.OnClickListener {

    public final int clickType;

    public final MissionCheckInItem item;

    public MissionCheckInClickListener(MissionCheckInItem item, int clickType)  {
        this.clickType =  clickType;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        switch (this.clickType) {
            case 0:
                // When the sign's status is 2, the listener is skipped and only the click is
                // tracked. getSign must return a non-null value here, or reading status throws.
                if (item.getSign().status == 2) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                } else {
                    if (item.checkInListener != null) {
                        item.checkInListener.invoke(item.getSign());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
                break;
            default:
                if (item.checkRuleListener != null) {
                    item.checkRuleListener.invoke();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                break;
        }


    }
}
