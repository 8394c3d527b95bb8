// Stand-in for Firebase Crashlytics internals (com.google.firebase:firebase-crashlytics), as the
// app's merged callbacks use them: a worker running its jobs one after another. Crash reporting
// records nothing here.
package com.google.firebase.crashlytics.internal.concurrency;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.concurrent.ExecutorService;

public class CrashlyticsWorker {
  public final ExecutorService a;
  public final Object b = new Object();
  @SuppressWarnings("rawtypes")
  public Task c = Tasks.forResult(null);

  public CrashlyticsWorker(ExecutorService executor) {
    this.a = executor;
  }

  public void a(Runnable job) {
    a.execute(job);
  }
}
