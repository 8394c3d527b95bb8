/*
 * Click listener whose only effect in every branch is reporting the clicked view to the Sensors
 * Data auto-track helper. The case id picks the branch, and case 3 and the default branch also
 * read a static default value from a filter layout first.
 */
package com.alvozo.app.ui.library;

import android.view.View;

import com.alvozo.app.ui.home.tag.FilterLayout;
import com.alvozo.app.ui.search.result.SearchFilterLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class LibraryTrackClickListener implements View.OnClickListener {
    /**
     * Values other than 0 to 3, negative ones included, take the default branch.
     */
    public final int caseId;

    public LibraryTrackClickListener(int i) {
        this.caseId = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0:
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 1:
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 2:
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 3:
                int state = SearchFilterLayout.DEFAULT_STATE;
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                int index = FilterLayout.DEFAULT_INDEX;
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
