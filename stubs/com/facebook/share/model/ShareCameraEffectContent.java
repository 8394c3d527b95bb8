// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), which needs a Facebook
// account and its servers: a kind of content to share (nothing is shared here).
package com.facebook.share.model;

public class ShareCameraEffectContent {
  private ShareCameraEffectContent() {}
}
