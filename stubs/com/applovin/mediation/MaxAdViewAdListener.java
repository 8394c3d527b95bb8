// Stand-in for AppLovin MAX's com.applovin.mediation.MaxAdViewAdListener.
package com.applovin.mediation;

/** Hears a MAX banner's events. */
public interface MaxAdViewAdListener extends MaxAdListener {
  void onAdExpanded(MaxAd ad);

  void onAdCollapsed(MaxAd ad);
}
