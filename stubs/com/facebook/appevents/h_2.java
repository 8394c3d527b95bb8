// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), which needs a Facebook
// account and its servers: the app-event queue. Flushing sends nothing: app events record nothing.
package com.facebook.appevents;

public final class h_2 {
  private h_2() {}

  public static void d(FlushReason reason) {}
}
