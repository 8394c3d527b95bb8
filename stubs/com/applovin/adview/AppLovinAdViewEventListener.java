// Stand-in for AppLovin MAX's com.applovin.adview.AppLovinAdViewEventListener.
package com.applovin.adview;

/** Hears that an ad view could not display its ad. */
public interface AppLovinAdViewEventListener {
  void adFailedToDisplay(com.applovin.sdk.AppLovinAd ad, AppLovinAdView view, AppLovinAdViewDisplayErrorCode code);
}
