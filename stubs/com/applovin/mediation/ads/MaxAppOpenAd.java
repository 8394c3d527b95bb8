// Stand-in for AppLovin MAX's com.applovin.mediation.ads.MaxAppOpenAd.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.content.Context;
import com.applovin.impl.sdk.FullscreenPlaceholder;
import com.applovin.mediation.MaxAdListener;

/** An app-open ad: loads at once; shows the placeholder over the resumed activity, a tap closes it. */
public class MaxAppOpenAd extends FullscreenPlaceholder {
  public MaxAppOpenAd(String adUnitId, Context context) {
    super(adUnitId, context);
  }

  public void setListener(MaxAdListener listener) { setAdListener(listener); }

  public void showAd() { show(null); }

  public void showAd(Activity activity) { show(activity); }
}
