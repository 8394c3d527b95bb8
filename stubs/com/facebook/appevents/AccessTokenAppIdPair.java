// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), which needs a Facebook
// account and its servers: the access token and app id that app events are grouped under.
package com.facebook.appevents;

import java.util.Objects;

public class AccessTokenAppIdPair {
  private final String accessTokenString;
  private final String applicationId;

  public AccessTokenAppIdPair(String accessTokenString, String applicationId) {
    this.accessTokenString = accessTokenString;
    this.applicationId = applicationId;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof AccessTokenAppIdPair)) return false;
    AccessTokenAppIdPair other = (AccessTokenAppIdPair) o;
    return Objects.equals(accessTokenString, other.accessTokenString) && Objects.equals(applicationId, other.applicationId);
  }

  @Override
  public int hashCode() {
    return Objects.hash(accessTokenString, applicationId);
  }
}
