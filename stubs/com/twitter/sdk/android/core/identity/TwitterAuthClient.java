// Stand-in for the Twitter Kit SDK (com.twitter.sdk.android:twitter-core), which needs a Twitter
// account: the login client.
package com.twitter.sdk.android.core.identity;

public class TwitterAuthClient {
  public TwitterAuthClient() {}
}
