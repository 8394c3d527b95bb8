// Stand-in for AppLovin MAX's com.applovin.mediation.ads.MaxAdView.
package com.applovin.mediation.ads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.applovin.impl.sdk.PlaceholderAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;

/** A banner: loadAd fills it at once with the placeholder panel and tells its listener. */
public class MaxAdView extends FrameLayout {
  private final String adUnitId;
  private MaxAdViewAdListener listener;
  private MaxAdRevenueListener revenueListener;

  public MaxAdView(String adUnitId, Context context) {
    super(context);
    this.adUnitId = adUnitId;
  }

  public String getAdUnitId() { return adUnitId; }

  public void setListener(MaxAdViewAdListener listener) { this.listener = listener; }

  public void setRevenueListener(MaxAdRevenueListener revenueListener) {
    this.revenueListener = revenueListener;
  }

  /**
   * Unlike AppLovin MAX, which fetches an ad asynchronously and may report onAdLoadFailed, this
   * stub never fails: it shows a placeholder at once and reports it loaded.
   */
  public void loadAd() {
    PlaceholderAd.onMain(() -> {
      PlaceholderAd ad = new PlaceholderAd(adUnitId);
      removeAllViews();
      FrameLayout panel = PlaceholderAd.panel(getContext());
      panel.setOnClickListener(v -> {
        MaxAdViewAdListener l = listener;
        if (l != null) l.onAdClicked(ad);
      });
      addView(panel, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      MaxAdViewAdListener l = listener;
      if (l != null) {
        l.onAdLoaded(ad);
        l.onAdDisplayed(ad);
      }
      MaxAdRevenueListener r = revenueListener;
      if (r != null) r.onAdRevenuePaid(ad);
    });
  }

  public void destroy() {
    removeAllViews();
    listener = null;
    revenueListener = null;
  }
}
