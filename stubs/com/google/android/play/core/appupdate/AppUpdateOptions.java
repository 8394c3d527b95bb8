// Stand-in for Play Core in-app updates (com.google.android.play:app-update), which needs the Play
// Store: how an update flow runs (immediate or flexible).
package com.google.android.play.core.appupdate;

public class AppUpdateOptions {
  final int appUpdateType;

  private AppUpdateOptions(int appUpdateType) {
    this.appUpdateType = appUpdateType;
  }

  public static AppUpdateOptions defaultOptions(int appUpdateType) {
    return new AppUpdateOptions(appUpdateType);
  }
}
