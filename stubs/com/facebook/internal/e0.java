// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), which needs a Facebook
// account and its servers: fetches the app settings. Nothing is fetched here, so there are none.
package com.facebook.internal;

public final class e0 {
  private e0() {}

  public static c0_2 h(String applicationId, boolean forceRequery) {
    return null;
  }
}
