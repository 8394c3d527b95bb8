// Stand-in for AppLovin MAX's com.applovin.mediation.nativeAds.MaxNativeAdListener.
package com.applovin.mediation.nativeAds;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

/** Hears a native ad loader's events; every method does nothing unless overridden. */
public abstract class MaxNativeAdListener {
  public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {}

  public void onNativeAdLoadFailed(String adUnitId, MaxError error) {}

  public void onNativeAdClicked(MaxAd ad) {}
}
