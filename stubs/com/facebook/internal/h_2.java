// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), which needs a Facebook
// account and its servers: a callback told of a screen's result; true when it handled it.
package com.facebook.internal;

import android.content.Intent;

public interface h_2 {
  boolean a(int resultCode, Intent data);
}
