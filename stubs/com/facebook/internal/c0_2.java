// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), which needs a Facebook
// account and its servers: the app settings fetched from the servers (m: the event rules' JSON).
package com.facebook.internal;

public class c0_2 {
  public final String m;

  public c0_2(String eventRulesJson) {
    this.m = eventRulesJson;
  }
}
