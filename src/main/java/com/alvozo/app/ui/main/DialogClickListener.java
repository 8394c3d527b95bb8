/*
 * Click listener shared by several buttons, with kind choosing the action. Kind 0 dismisses a
 * NotificationSettingsDialog. Kind 1 dismisses it and opens the system notification settings for
 * this app. Any other kind forwards the click to MainActivity's lifecycle observer. Every branch
 * reports the click to Sensors Analytics after its work, and target must be of the type its kind
 * casts to.
 */
package com.alvozo.app.ui.main;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickListener(Object obj, int i) {
        kind = i;
        target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ((NotificationSettingsDialog) this.target).dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 1:
                {
                    NotificationSettingsDialog dialog = (NotificationSettingsDialog) this.target;
                    dialog.dismiss();
                    // Opens the system notification settings of this app
                    Intent intent = new Intent();
                    // On API 26 and later, the package name goes under the platform's APP_PACKAGE
                    // extra and the intent gets its flags set. Older releases get the action
                    // alone.
                    int sdkInt = Build.VERSION.SDK_INT;
                    Integer uid = null;
                    if (sdkInt >= 26) {
                        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        Context context = dialog.getContext();
                        intent.putExtra("android.provider.extra.APP_PACKAGE",
                                context != null ? context.getPackageName() : null);
                        intent.setFlags(268435456);
                    } else {
                        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    }
                    // The legacy app_package and app_uid extras are added on every release. The
                    // uid stays null when the dialog has no context or no application info, and
                    // the package is null without a context.
                    Context context = dialog.getContext();
                    intent.putExtra("app_package", context != null ? context.getPackageName() : null);
                    Context dialogContext = dialog.getContext();
                    if (dialogContext != null) {
                        ApplicationInfo applicationInfo = dialogContext.getApplicationInfo();
                        if (applicationInfo != null) {
                            uid = applicationInfo.uid;
                        }
                    }
                    intent.putExtra("app_uid", uid);
                    dialog.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
            default:
                ((MainActivity) this.target).lifecycleObserver.handleClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
