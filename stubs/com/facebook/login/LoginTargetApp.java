// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), which needs a Facebook
// account and its servers: which app the login is for.
package com.facebook.login;

public enum LoginTargetApp {
  FACEBOOK,
  INSTAGRAM
}
