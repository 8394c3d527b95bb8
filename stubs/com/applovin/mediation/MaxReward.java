// Stand-in for AppLovin MAX's com.applovin.mediation.MaxReward.
package com.applovin.mediation;

/** The reward a rewarded ad grants: an amount with a label. */
public interface MaxReward {
  String getLabel();

  int getAmount();
}
