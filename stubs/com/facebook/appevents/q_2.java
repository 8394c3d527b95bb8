// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), which needs a Facebook
// account and its servers: the user-data store: hashed values by key (e), the store (a_4) and
// whether it was read (c_3). It keeps values in memory only.
package com.facebook.appevents;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class q_2 {
  public static final ConcurrentHashMap<String, String> e = new ConcurrentHashMap<>();
  public static final AtomicBoolean c_3 = new AtomicBoolean(false);
  public static final Store a_4 = new Store();

  private q_2() {}

  public static final class Store {
    /** Marks the store read (nothing is stored anywhere to read). */
    public void b() {
      c_3.set(true);
    }

    /** The value normalized for its key: trimmed and lower-cased. */
    public String c(String key, String value) {
      return value == null ? null : value.trim().toLowerCase(java.util.Locale.ROOT);
    }
  }
}
