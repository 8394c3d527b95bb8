// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), which needs a Facebook
// account and its servers: the user settings. Automatic app-event logging is off: app events
// record nothing.
package com.facebook;

public final class d0_2 {
  private d0_2() {}

  public static boolean c() {
    return false;
  }
}
