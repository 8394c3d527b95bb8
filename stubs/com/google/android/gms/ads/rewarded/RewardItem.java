// Stand-in for Google Mobile Ads' com.google.android.gms.ads.rewarded.RewardItem.
package com.google.android.gms.ads.rewarded;

/** The reward a rewarded ad grants: an amount of a type. */
public interface RewardItem {
  int getAmount();

  String getType();
}
