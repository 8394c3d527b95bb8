// Stand-in for AppLovin MAX's com.applovin.mediation.ads.MaxRewardedAd.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.content.Context;
import com.applovin.impl.sdk.FullscreenPlaceholder;
import com.applovin.mediation.MaxRewardedAdListener;
import java.util.HashMap;
import java.util.Map;

/**
 * A rewarded ad, one per ad unit: loads at once; shows the placeholder, and when a tap closes it
 * the listener hears the reward, then onAdHidden.
 */
public class MaxRewardedAd extends FullscreenPlaceholder {
  private static final Map<String, MaxRewardedAd> INSTANCES = new HashMap<>();

  private MaxRewardedAd(String adUnitId, Context context) {
    super(adUnitId, context);
  }

  public static synchronized MaxRewardedAd getInstance(String adUnitId, Context context) {
    MaxRewardedAd ad = INSTANCES.get(adUnitId);
    if (ad == null) {
      ad = new MaxRewardedAd(adUnitId, context);
      INSTANCES.put(adUnitId, ad);
    }
    return ad;
  }

  public void setListener(MaxRewardedAdListener listener) { setAdListener(listener); }

  public void showAd() { show(null); }

  public void showAd(Activity activity) { show(activity); }
}
