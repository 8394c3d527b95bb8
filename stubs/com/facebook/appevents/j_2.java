// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), which needs a Facebook
// account and its servers: the app-events logger and its background executor (c_3). Logging
// records nothing.
package com.facebook.appevents;

import android.os.Bundle;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public class j_2 {
  public static final ScheduledThreadPoolExecutor c_3 = new ScheduledThreadPoolExecutor(1, r -> {
    Thread t = new Thread(r, "facebook-app-events");
    t.setDaemon(true);
    return t;
  });

  public void f(Bundle parameters, String eventName) {}
}
