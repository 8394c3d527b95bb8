// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), which needs a Facebook
// account and its servers: a feature of the SDK's dialogs.
package com.facebook.internal;

public interface DialogFeature {
  String name();
}
