// Stand-in for the Twitter Kit SDK (com.twitter.sdk.android:twitter-core), which needs a Twitter
// account: a signed-in user's session.
package com.twitter.sdk.android.core;

public class TwitterSession {
  private final TwitterAuthToken authToken;

  public TwitterSession(TwitterAuthToken authToken) {
    this.authToken = authToken;
  }

  public TwitterAuthToken getAuthToken() {
    return authToken;
  }
}
