// Stand-in for Unity Ads's com.unity3d.ads.adplayer.FullScreenWebViewDisplay.
package com.unity3d.ads.adplayer;

/** An internal step of the SDK, called from the app's merged callbacks; the stand-in SDK has
 * no such work, so its calls return at once (factories hand back a new instance). */
public class FullScreenWebViewDisplay {
  public static void g(Object activityResult) {}
}
