// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), which needs a Facebook
// account and its servers: the SDK's own event logger. Logging records nothing.
package com.facebook.appevents;

import android.os.Bundle;

public class InternalAppEventsLogger {
  public void h(Bundle parameters, String eventName) {}
}
