// Stand-in for Play Core in-app updates (com.google.android.play:app-update), which needs the Play
// Store: the update info the manager answers, by availability (a) and install status (b).
package com.google.android.play.core.appupdate;

public class a extends AppUpdateInfo {
  public final int a;
  public final int b;

  a(int updateAvailability, int installStatus) {
    this.a = updateAvailability;
    this.b = installStatus;
  }

  @Override
  public int updateAvailability() {
    return a;
  }

  /** No update type is allowed when no update is available. */
  @Override
  public boolean isUpdateTypeAllowed(int appUpdateType) {
    return a == com.google.android.play.core.install.model.UpdateAvailability.UPDATE_AVAILABLE;
  }
}
