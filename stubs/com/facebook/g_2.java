// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), which needs a Facebook
// account and its servers: the profile manager (f.t() is the shared one, g the one set up by
// the app): it holds the current profile.
package com.facebook;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class g_2 {
  public static volatile g_2 g;
  public static final Companion f = new Companion();

  public static final class Companion {
    public g_2 t() {
      synchronized (g_2.class) {
        if (g == null) g = new g_2(LocalBroadcastManager.getInstance(FacebookSdk.getApplicationContext()), null);
        return g;
      }
    }
  }

  final LocalBroadcastManager broadcastManager;
  final Object profileCache;
  private volatile Profile current;

  public g_2(LocalBroadcastManager broadcastManager, Object profileCache) {
    this.broadcastManager = broadcastManager;
    this.profileCache = profileCache;
  }

  public void a(Profile profile, boolean writeToCache) {
    this.current = profile;
  }
}
