// Stand-in for AppLovin MAX's com.applovin.mediation.MaxAdListener.
package com.applovin.mediation;

/** Hears a MAX ad's load and display events. */
public interface MaxAdListener {
  void onAdLoaded(MaxAd ad);

  void onAdDisplayed(MaxAd ad);

  void onAdHidden(MaxAd ad);

  void onAdClicked(MaxAd ad);

  void onAdLoadFailed(String adUnitId, MaxError error);

  void onAdDisplayFailed(MaxAd ad, MaxError error);
}
