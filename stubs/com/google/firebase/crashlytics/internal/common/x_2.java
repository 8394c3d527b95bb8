// Stand-in for Firebase Crashlytics internals (com.google.firebase:firebase-crashlytics), as the
// app's merged callbacks use them: waits a short while for a task, even on the main thread.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;
import java.util.concurrent.TimeoutException;

public final class x_2 {
  private x_2() {}

  public static <T> T a(Task<T> task) throws Exception {
    long deadline = System.currentTimeMillis() + 3000;
    while (!task.isComplete()) {
      if (System.currentTimeMillis() > deadline) throw new TimeoutException();
      Thread.sleep(10);
    }
    if (!task.isSuccessful()) throw task.getException();
    return task.getResult();
  }
}
