// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), which needs a Facebook
// account and its servers: the login events logger (b) and the Facebook app version it saw (c).
package com.facebook.login;

import com.facebook.appevents.InternalAppEventsLogger;

public class LoginLogger {
  public final InternalAppEventsLogger b = new InternalAppEventsLogger();
  public final String c;

  public LoginLogger(String facebookVersion) {
    this.c = facebookVersion;
  }
}
