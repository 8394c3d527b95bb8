// Stand-in for the Twitter Kit SDK (com.twitter.sdk.android:twitter-core), which needs a Twitter
// account: the OAuth token and secret of a signed-in user.
package com.twitter.sdk.android.core;

public class TwitterAuthToken {
  public final String token;
  public final String secret;

  public TwitterAuthToken(String token, String secret) {
    this.token = token;
    this.secret = secret;
  }
}
