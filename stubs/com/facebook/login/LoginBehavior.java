// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), which needs a Facebook
// account and its servers: how the login screen logs in.
package com.facebook.login;

public enum LoginBehavior {
  NATIVE_WITH_FALLBACK,
  WEB_ONLY
}
