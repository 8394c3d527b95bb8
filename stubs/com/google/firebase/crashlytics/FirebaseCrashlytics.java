// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics): crash reporting
// records nothing anywhere; each call returns at once.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
  private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

  private FirebaseCrashlytics() {}

  public static FirebaseCrashlytics getInstance() {
    return INSTANCE;
  }

  public void setUserId(String identifier) {}

  public void recordException(Throwable throwable) {}
}
