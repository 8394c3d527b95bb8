// Stand-in for Google Mobile Ads' com.google.android.gms.ads.interstitial.InterstitialAd.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.internal.FullScreenAd;
import com.google.android.gms.ads.internal.PlaceholderPanel;

/** An interstitial: loads at once; shows the placeholder, which a tap closes. */
public class InterstitialAd extends FullScreenAd {
  protected InterstitialAd(String adUnitId) {
    super(adUnitId);
  }

  public static void load(Context context, String adUnitId, AdRequest adRequest,
      InterstitialAdLoadCallback loadCallback) {
    InterstitialAd ad = new InterstitialAd(adUnitId);
    PlaceholderPanel.onMain(() -> loadCallback.onAdLoaded(ad));
  }

  public void show(Activity activity) {
    showPlaceholder(activity, null);
  }
}
