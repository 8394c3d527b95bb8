/*
 * Handles clicks on the top fans screen by action code: 0 makes the lazily created view model load
 * the fans list again, and any other value closes the activity with its exit transition. The click
 * is reported to the analytics tracker after either action.
 */
package com.alvozo.app.ui.bookdetail.topfans;

import android.view.View;

import androidx.core.app.ActivityCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class TopFansClickListener implements View.OnClickListener {
    public final int action;
    public final TopFansFragment fragment;

    public TopFansClickListener(TopFansFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ((TopFansViewModel) this.fragment.viewModelLazy.getValue()).loadFans();
                break;
            default:
                ActivityCompat.finishAfterTransition(this.fragment.requireActivity());
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
