// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), which needs a Facebook
// account and its servers: hands a screen's result to the callback registered for its request
// code (c holds the callbacks registered for every instance, through b.o).
package com.facebook.internal;

import android.content.Intent;
import java.util.HashMap;
import java.util.Map;

public final class i_2 {
  public static final Map<Integer, h_2> c = new HashMap<>();
  public static final Companion b = new Companion();

  public static final class Companion {
    /** Registers the callback for this code unless one is registered already. */
    public synchronized void o(int requestCode, h_2 callback) {
      synchronized (c) {
        if (!c.containsKey(requestCode)) c.put(requestCode, callback);
      }
    }
  }

  public i_2() {}

  public boolean a(int requestCode, int resultCode, Intent data) {
    h_2 callback;
    synchronized (c) {
      callback = c.get(requestCode);
    }
    return callback != null && callback.a(resultCode, data);
  }
}
