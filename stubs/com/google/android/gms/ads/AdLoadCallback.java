// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdLoadCallback.
package com.google.android.gms.ads;

/** Hears the end of a full-screen ad load. */
public abstract class AdLoadCallback<AdT> {
  public void onAdLoaded(AdT ad) {}

  public void onAdFailedToLoad(LoadAdError loadAdError) {}
}
