// Stand-in for the Twitter Kit SDK (com.twitter.sdk.android:twitter-core), which needs a Twitter
// account: what a successful Twitter call gives.
package com.twitter.sdk.android.core;

public class Result<T> {
  public final T data;

  public Result(T data) {
    this.data = data;
  }
}
