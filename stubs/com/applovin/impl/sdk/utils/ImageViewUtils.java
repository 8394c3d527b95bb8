// Stand-in for AppLovin MAX's com.applovin.impl.sdk.utils.ImageViewUtils.
package com.applovin.impl.sdk.utils;

/** An internal step of the SDK, called from the app's merged callbacks; the stand-in SDK has
 * no such work, so its calls return at once (factories hand back a new instance). */
public class ImageViewUtils {
  /** Shows the image at uri in the view. */
  public static void b(String url, com.applovin.impl.sdk.l_2 sdk, android.widget.ImageView view, android.net.Uri uri) {
    view.setImageURI(uri);
  }
}
