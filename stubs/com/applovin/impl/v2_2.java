// Stand-in for AppLovin MAX's com.applovin.impl.v2_2.
package com.applovin.impl;

/** An internal step of the SDK, called from the app's merged callbacks; the stand-in SDK has
 * no such work, so its calls return at once (factories hand back a new instance). */
public class v2_2 {
  /** Tells the listener that the ad failed to display in the view. */
  public static void y(com.applovin.adview.AppLovinAdViewEventListener listener, com.applovin.sdk.AppLovinAd ad,
      com.applovin.adview.AppLovinAdView view, com.applovin.adview.AppLovinAdViewDisplayErrorCode code) {
    listener.adFailedToDisplay(ad, view, code);
  }
}
