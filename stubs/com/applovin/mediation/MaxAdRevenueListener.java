// Stand-in for AppLovin MAX's com.applovin.mediation.MaxAdRevenueListener.
package com.applovin.mediation;

/** Hears what a MAX impression earned. */
public interface MaxAdRevenueListener {
  void onAdRevenuePaid(MaxAd ad);
}
