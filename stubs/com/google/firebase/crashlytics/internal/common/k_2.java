// Stand-in for Firebase Crashlytics internals (com.google.firebase:firebase-crashlytics), as the
// app's merged callbacks use them: the crash controller. It keeps no reports.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers;

public class k_2 {
  public final long d_3;
  public final CrashlyticsWorkers e;
  public final CrashlyticsWorkers o;
  public final SessionReportingCoordinator m;
  public final TaskCompletionSource<Void> q = new TaskCompletionSource<>();

  public k_2(long startTime, CrashlyticsWorkers workers, CrashlyticsWorkers diskWriteWorkers, SessionReportingCoordinator coordinator) {
    this.d_3 = startTime;
    this.e = workers;
    this.o = diskWriteWorkers;
    this.m = coordinator;
  }

  /** Sends the reports left from earlier sessions: there are none. */
  public static Task<Void> a(k_2 controller) {
    return Tasks.forResult(null);
  }
}
