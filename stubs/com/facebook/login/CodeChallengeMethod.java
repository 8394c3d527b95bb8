// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), which needs a Facebook
// account and its servers: how a login's PKCE code challenge is made.
package com.facebook.login;

public enum CodeChallengeMethod {
  S256,
  PLAIN
}
