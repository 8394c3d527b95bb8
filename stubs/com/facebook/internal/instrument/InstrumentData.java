// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), which needs a Facebook
// account and its servers: one of the SDK's own reports. Reports record nothing.
package com.facebook.internal.instrument;

public final class InstrumentData {
  private InstrumentData() {}

  public enum Type {
    Unknown,
    Analysis,
    AnrReport,
    CrashReport,
    CrashShield,
    ThreadCheck
  }
}
