// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), which needs a Facebook
// account and its servers: how an access token is refreshed (grant type g(), graph path j()).
package com.facebook;

public interface d {
  String g();

  String j();
}
