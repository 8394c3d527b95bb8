// Stand-in for Unity Ads's com.unity3d.ads.adplayer.AndroidWebViewContainer.
package com.unity3d.ads.adplayer;

/** An internal step of the SDK, called from the app's merged callbacks; the stand-in SDK has
 * no such work, so its calls return at once (factories hand back a new instance). */
public class AndroidWebViewContainer {
  /** The touch is not consumed. */
  public static boolean a(AndroidWebViewContainer self, android.view.View view, android.view.MotionEvent event) { return false; }
  /** Leaves the insets as they are. */
  public static <T> T b(AndroidWebViewContainer self, android.view.View view, T insets) { return insets; }
}
