// Stand-in for Firebase Crashlytics internals (com.google.firebase:firebase-crashlytics), as the
// app's merged callbacks use them: sends the stored reports; there are none, so it completes at
// once.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SessionReportingCoordinator {
  public Task<Void> l(String sessionId, Object worker) {
    return Tasks.forResult(null);
  }
}
