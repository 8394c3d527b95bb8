// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), which needs a Facebook
// account and its servers: features of the share dialog.
package com.facebook.share.internal;

import com.facebook.internal.DialogFeature;

public enum ShareDialogFeature implements DialogFeature {
  SHARE_DIALOG,
  PHOTOS,
  VIDEO,
  MULTIMEDIA
}
