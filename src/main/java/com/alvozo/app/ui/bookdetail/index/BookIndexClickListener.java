/*
 * Handles clicks on the book index screen, chosen by the action code given at construction: 0
 * closes the activity with its exit transition, 1 asks the index view model to fetch book info
 * again, and any other value goes through openLoginOrRun with request code 666 and a
 * BookIndexSupplier. Each click is then reported to the analytics tracker.
 */
package com.alvozo.app.ui.bookdetail.index;

import android.view.View;

import androidx.core.app.ActivityCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class BookIndexClickListener implements View.OnClickListener {
    public final int action;
    public final BookIndexFragment fragment;

    public BookIndexClickListener(BookIndexFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ActivityCompat.finishAfterTransition(this.fragment.requireActivity());
                break;
            case 1:
                this.fragment.getIndexViewModel().fetchBookInfo(true);
                break;
            default:
                this.fragment.openLoginOrRun(666, null, new BookIndexSupplier(this.fragment, 1));
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
