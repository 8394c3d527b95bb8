package app.rewards.models;

import android.view.View;

import com.alvozo.app.ui.rewards.epoxy.PaymentGroupItem;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * Click handler that, for any mode value, calls the PaymentGroupItem's top-up listener when one is
 * set and then reports the click to the analytics auto-track helper.
 */
public final class PaymentGroupClickListener implements View.OnClickListener {

    public final PaymentGroupItem item;
    public final int mode;

    public PaymentGroupClickListener(PaymentGroupItem item, int mode) {
        this.mode = mode;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {

        switch (this.mode) {
            case 0:
                // The listener is read from the item at click time, so one assigned after this
                // handler was created is still used.
                if (this.item.topUpClickedListener != null) {
                    this.item.topUpClickedListener.invoke();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                break;
            default:
                if (this.item.topUpClickedListener != null) {
                    this.item.topUpClickedListener.invoke();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                break;
        }

    }
}
