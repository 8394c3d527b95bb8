// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), which needs a Facebook
// account and its servers: the current OpenID authentication token (none is ever issued here).
package com.facebook;

public final class AuthenticationToken {
  private static volatile AuthenticationToken current;

  private AuthenticationToken() {}

  public static void setCurrentAuthenticationToken(AuthenticationToken token) {
    current = token;
  }
}
