/*
 * Watches WorkInfo updates and, once the work has succeeded, shows the app's launchCallback dialog
 * data on the fragment for the stored tag.
 */
package com.alvozo.app;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import app.useraction.UserActionDialogData;

public final class WorkSucceededObserver implements Observer {
    public final ActionDialogDelegateFragment fragment;
    public final String tag;

    public WorkSucceededObserver(ActionDialogDelegateFragment actionDialogDelegateFragment, String str) {
        this.fragment = actionDialogDelegateFragment;
        this.tag = str;
    }

    @Override
    public final void onChanged(Object obj) {
        WorkInfo info = (WorkInfo) obj;
        // A null WorkInfo gives a null state, so it counts as not succeeded instead of throwing;
        // all other states are ignored.
        if ((info != null ? info.getState() : null) == WorkInfo.State.SUCCEEDED) {
            ActionDialogDelegateFragment actionDialogDelegateFragment = this.fragment;
            UserActionDialogData userActionDialogData = actionDialogDelegateFragment.getApp().launchCallback;
            // Nothing is shown if the app holds no launchCallback when this update arrives.
            if (userActionDialogData != null) {
                actionDialogDelegateFragment.showForPage(this.tag, userActionDialogData);
            }
        }
    }
}
