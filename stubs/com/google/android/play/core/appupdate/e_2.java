// Stand-in for Play Core in-app updates (com.google.android.play:app-update), which needs the Play
// Store: the update manager. It answers that no update is available; install-state listeners are
// kept (b registers, d unregisters) and never hear of an install.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.install.InstallException;
import com.google.android.play.core.install.InstallStateListener;
import com.google.android.play.core.install.model.UpdateAvailability;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class e_2 implements AppUpdateManager, b_2 {
  public final k_2 a;
  public final Context c_3;
  private final Set<InstallStateListener> listeners = new CopyOnWriteArraySet<>();

  e_2(k_2 service, Context context) {
    this.a = service;
    this.c_3 = context;
  }

  @Override
  public Task<AppUpdateInfo> getAppUpdateInfo() {
    return Tasks.forResult(new a(UpdateAvailability.UPDATE_NOT_AVAILABLE, 0));
  }

  @Override
  public Task<Integer> startUpdateFlow(AppUpdateInfo appUpdateInfo, Activity activity, AppUpdateOptions options) {
    return Tasks.forException(new InstallException(InstallException.ERROR_PLAY_STORE_NOT_FOUND));
  }

  public void b(InstallStateListener listener) {
    listeners.add(listener);
  }

  public void d(InstallStateListener listener) {
    listeners.remove(listener);
  }
}
