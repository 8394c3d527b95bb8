// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), which needs a Facebook
// account and its servers: a photo to share: its parameters (a), bitmap (b), uri (c), whether the
// user made it (d) and caption (e).
package com.facebook.share.model;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

public class SharePhoto {
  public final Bundle a;
  public final Bitmap b;
  public final Uri c;
  public final boolean d;
  public final String e;

  public SharePhoto(Bundle parameters, Bitmap bitmap, Uri imageUrl, boolean userGenerated, String caption) {
    this.a = parameters;
    this.b = bitmap;
    this.c = imageUrl;
    this.d = userGenerated;
    this.e = caption;
  }
}
