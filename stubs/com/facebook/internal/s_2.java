// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), which needs a Facebook
// account and its servers: a background job of the SDK's settings (g runs it); with no servers it
// has nothing to do.
package com.facebook.internal;

public class s_2 {
  public static void g(s_2 job) {}
}
