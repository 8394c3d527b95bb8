// Stand-in for Firebase Crashlytics internals (com.google.firebase:firebase-crashlytics), as the
// app's merged callbacks use them: the job that writes one breadcrumb to the session log. Crash
// reporting records nothing here, so it does nothing.
package com.google.firebase.crashlytics.internal.common;

public class o implements Runnable {
  public o(k_2 controller, long timestamp, String message, int kind) {}

  @Override
  public void run() {}
}
