// Stand-in for AppLovin MAX's com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer.
package com.applovin.mediation.nativeAds.adPlacer;

/** An internal step of the SDK, called from the app's merged callbacks; the stand-in SDK has
 * no such work, so its calls return at once (factories hand back a new instance). */
public class MaxAdPlacer {
  public static void c(MaxAdPlacer self) {}
}
