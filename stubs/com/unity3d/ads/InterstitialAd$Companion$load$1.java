// Stand-in for Unity Ads's com.unity3d.ads.InterstitialAd$Companion$load$1.
package com.unity3d.ads;

/** An internal step of the SDK, called from the app's merged callbacks; the stand-in SDK has
 * no such work, so its calls return at once (factories hand back a new instance). */
public class InterstitialAd$Companion$load$1 {
  public static void c(com.unity3d.ads.LoadListener listener, Throwable error) {}
}
