// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), which needs a Facebook
// account and its servers: who sees what the app posts.
package com.facebook.login;

public enum DefaultAudience {
  NONE,
  ONLY_ME,
  FRIENDS,
  EVERYONE
}
