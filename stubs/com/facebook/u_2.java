// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), which needs a Facebook
// account and its servers: told of a Graph API response.
package com.facebook;

public interface u_2 {
  void a(a0_2 response);
}
