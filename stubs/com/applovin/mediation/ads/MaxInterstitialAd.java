// Stand-in for AppLovin MAX's com.applovin.mediation.ads.MaxInterstitialAd.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.content.Context;
import com.applovin.impl.sdk.FullscreenPlaceholder;
import com.applovin.mediation.MaxAdListener;

/** An interstitial: loads at once; shows the placeholder, which a tap closes. */
public class MaxInterstitialAd extends FullscreenPlaceholder {
  public MaxInterstitialAd(String adUnitId, Context context) {
    super(adUnitId, context);
  }

  public void setListener(MaxAdListener listener) { setAdListener(listener); }

  public void showAd() { show(null); }

  public void showAd(Activity activity) { show(activity); }
}
