// Stand-in for Firebase Crashlytics internals (com.google.firebase:firebase-crashlytics), as the
// app's merged callbacks use them: the workers of a controller.
package com.google.firebase.crashlytics.internal.concurrency;

public class CrashlyticsWorkers {
  public final CrashlyticsWorker a;

  public CrashlyticsWorkers(CrashlyticsWorker worker) {
    this.a = worker;
  }
}
