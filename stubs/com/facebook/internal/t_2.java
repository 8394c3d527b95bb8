// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), which needs a Facebook
// account and its servers: told whether a feature is enabled.
package com.facebook.internal;

public interface t_2 {
  void f(boolean enabled);
}
