// Stand-in for Google Mobile Ads' com.google.android.gms.ads.FullScreenContentCallback.
package com.google.android.gms.ads;

/** Hears a full-screen ad's events; every method does nothing unless overridden. */
public abstract class FullScreenContentCallback {
  public void onAdClicked() {}

  public void onAdDismissedFullScreenContent() {}

  public void onAdFailedToShowFullScreenContent(AdError adError) {}

  public void onAdImpression() {}

  public void onAdShowedFullScreenContent() {}
}
