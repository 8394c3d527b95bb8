// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), which needs a Facebook
// account and its servers: the response to a Graph API request (c_3: its error, d: its JSON).
package com.facebook;

import org.json.JSONObject;

public class a0_2 {
  public final Object c_3;
  public final JSONObject d;

  public a0_2(JSONObject json, Object error) {
    this.d = json;
    this.c_3 = error;
  }
}
