// Stand-in for AppLovin MAX's com.applovin.mediation.MaxAd.
package com.applovin.mediation;

/** One loaded MAX ad. */
public interface MaxAd {
  String getAdUnitId();

  String getCreativeId();

  String getNetworkName();

  double getRevenue();

  String getDspName();

  String getDspId();
}
