// Stand-in for the Twitter Kit SDK (com.twitter.sdk.android:twitter-core), which needs a Twitter
// account: the login client. Authorizing signs the local account in at once and hands its session
// (a token and secret for it) to the callback, for the app's own login with its server.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterSession;
import java.util.UUID;

public class TwitterAuthClient {
  public TwitterAuthClient() {}

  public void authorize(Activity activity, Callback<TwitterSession> callback) {
    TwitterAuthToken token = new TwitterAuthToken(
        "local-twitter-token-" + UUID.randomUUID(), "local-twitter-secret-" + UUID.randomUUID());
    callback.success(new Result<>(new TwitterSession(token)));
  }
}
