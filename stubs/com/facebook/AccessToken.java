// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), which needs a Facebook
// account and its servers: a login's access token, and the current one of this process.
package com.facebook;

import java.util.Date;

public final class AccessToken {
  private static volatile AccessToken current;

  private final String token;
  private final String userId;
  private final Date expires;

  public AccessToken(String token, String userId, Date expires) {
    this.token = token;
    this.userId = userId;
    this.expires = expires;
  }

  public String getToken() {
    return token;
  }

  public String getUserId() {
    return userId;
  }

  public Date getExpires() {
    return expires;
  }

  public static AccessToken getCurrentAccessToken() {
    return current;
  }

  static void setCurrentAccessToken(AccessToken token) {
    current = token;
  }

  public static boolean isCurrentAccessTokenActive() {
    AccessToken token = current;
    return token != null && !new Date().after(token.expires);
  }
}
