// Stand-in for AppLovin MAX's com.applovin.impl.g1_2.
package com.applovin.impl;

/** An internal step of the SDK, called from the app's merged callbacks; the stand-in SDK has
 * no such work, so its calls return at once (factories hand back a new instance). */
public class g1_2 {
  public static void c(g1_2 self, com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl ad, android.app.Activity activity, android.net.Uri uri) {}
  public static void d(g1_2 self, com.applovin.impl.adview.a ad, android.app.Activity activity, android.net.Uri uri) {}
}
