// Stand-in for Play Core in-app updates (com.google.android.play:app-update), which needs the Play
// Store: whether an update is available.
package com.google.android.play.core.appupdate;

public abstract class AppUpdateInfo {
  public abstract int updateAvailability();

  public abstract boolean isUpdateTypeAllowed(int appUpdateType);
}
