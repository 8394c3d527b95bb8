// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), which needs a Facebook
// account and its servers: the job that stores the hashed user data (json). User data records
// nothing, so it does nothing.
package com.facebook.appevents;

public class p implements Runnable {
  public p(String json, int kind) {}

  @Override
  public void run() {}
}
