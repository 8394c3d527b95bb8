// Stand-in for Firebase Crashlytics internals (com.google.firebase:firebase-crashlytics), as the
// app's merged callbacks use them: the job that records an uncaught exception. Crash reporting
// records nothing here, so it completes at once.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.internal.settings.b_2;
import java.util.concurrent.Callable;

public class i_2 implements Callable<Task<Void>> {
  public final k_2 e;

  public i_2(k_2 controller, long timestamp, Throwable throwable, Thread thread, b_2 settingsProvider) {
    this.e = controller;
  }

  @Override
  public Task<Void> call() {
    return Tasks.forResult(null);
  }
}
