// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), which needs a Facebook
// account and its servers: the attribution identifiers of the device. None are collected here.
package com.facebook.internal;

import android.content.Context;

public final class j_2 {
  private j_2() {}

  public static j_2 b(Context context) {
    return null;
  }
}
