/*
 * Click handler for the gift wall fragment whose action is chosen by the variant given at
 * construction. Each branch performs its action and then reports the click to the Sensors
 * analytics auto-track helper.
 */
package com.alvozo.app.ui.gift.giftwall;

import android.view.View;

import androidx.core.app.ActivityCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class GiftWallClickListener implements View.OnClickListener {
    // 0 closes the screen, any other value reloads the gift wall
    public final int variant;
    public final GiftWallFragment fragment;

    public GiftWallClickListener(GiftWallFragment giftWallFragment, int i) {
        this.variant = i;
        this.fragment = giftWallFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                ActivityCompat.finishAfterTransition(this.fragment.requireActivity());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                // Every non-zero variant reaches this branch, so 1, 2 and -1 all reload with
                // argument 0.
                this.fragment.getViewModel().load(0);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
