// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), which needs a Facebook
// account and its servers: the SDK's web dialog.
package com.facebook.internal;

import android.app.Dialog;
import android.content.Context;

public class v0_2 extends Dialog {
  public v0_2(Context context) {
    super(context);
  }
}
