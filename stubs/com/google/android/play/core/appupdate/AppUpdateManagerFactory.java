// Stand-in for Play Core in-app updates (com.google.android.play:app-update), which needs the Play
// Store: makes the update manager.
package com.google.android.play.core.appupdate;

import android.content.Context;

public final class AppUpdateManagerFactory {
  private AppUpdateManagerFactory() {}

  public static AppUpdateManager create(Context context) {
    Context app = context.getApplicationContext();
    return new e_2(new k_2(app != null ? app : context), app != null ? app : context);
  }
}
