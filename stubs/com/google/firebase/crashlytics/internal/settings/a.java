// Stand-in for Firebase Crashlytics internals (com.google.firebase:firebase-crashlytics), as the
// app's merged callbacks use them: the Crashlytics settings read from the server's JSON.
package com.google.firebase.crashlytics.internal.settings;

public class a {
  public final long a;
  public final Object b;
  public final Object c;
  public final double d;
  public final double e;
  public final int f;

  public a(long expiresAtMillis, Object sessionData, Object featureFlags, double onDemandUploadRatePerMinute, double onDemandBackoffBase, int onDemandBackoffStepDurationSeconds) {
    this.a = expiresAtMillis;
    this.b = sessionData;
    this.c = featureFlags;
    this.d = onDemandUploadRatePerMinute;
    this.e = onDemandBackoffBase;
    this.f = onDemandBackoffStepDurationSeconds;
  }
}
