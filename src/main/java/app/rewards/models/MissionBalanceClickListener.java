/*
 * Turns clicks on a MissionBalanceItem into calls on that view's listeners, with clickType
 * choosing the target. A value of 0 calls getCoinsListener, 1 calls balanceClickListener with 0,
 * and any other value calls balanceClickListener with 1.
 */
package app.rewards.models;

import android.view.View;

import com.alvozo.app.ui.rewards.epoxy.MissionBalanceItem;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class MissionBalanceClickListener implements View.OnClickListener {
    public final int clickType;

    public final MissionBalanceItem balanceItem;

    public MissionBalanceClickListener(MissionBalanceItem balanceItem, int clickType) {
        this.clickType = clickType;
        this.balanceItem = balanceItem;
    }

    @Override
    public void onClick(View v) {
        // Every branch reports the click to SensorsDataAutoTrackHelper after the listener runs. A
        // null listener skips only the call, not the tracking.
        switch(this.clickType) {
            case 0: {
                if (balanceItem.getCoinsListener != null) {
                    balanceItem.getCoinsListener.invoke();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                break;
            }
            case 1: {
                if (balanceItem.balanceClickListener != null) {
                    balanceItem.balanceClickListener.invoke(0);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                break;
            }
            default: {
                if (balanceItem.balanceClickListener != null) {
                    balanceItem.balanceClickListener.invoke(1);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                break;
            }
        }

    }
}
