// Stand-in for AppLovin MAX's com.applovin.mediation.nativeAds.MaxNativeAdLoader.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.applovin.impl.sdk.PlaceholderAd;
import com.applovin.mediation.MaxAdRevenueListener;

/** Loads native ads at once, each rendered as the placeholder panel. */
public class MaxNativeAdLoader {
  private final String adUnitId;
  private final Context context;
  private MaxNativeAdListener nativeAdListener;
  private MaxAdRevenueListener revenueListener;

  public MaxNativeAdLoader(String adUnitId, Context context) {
    this.adUnitId = adUnitId;
    this.context = context;
  }

  public String getAdUnitId() { return adUnitId; }

  public void setNativeAdListener(MaxNativeAdListener listener) { this.nativeAdListener = listener; }

  public void setRevenueListener(MaxAdRevenueListener revenueListener) {
    this.revenueListener = revenueListener;
  }

  /**
   * Unlike AppLovin MAX, which fetches a native ad asynchronously and may report
   * onNativeAdLoadFailed, this stub never fails: it hands back a placeholder panel at once.
   */
  public void loadAd() {
    PlaceholderAd.onMain(() -> {
      PlaceholderAd ad = new PlaceholderAd(adUnitId);
      MaxNativeAdView view = new MaxNativeAdView(context);
      FrameLayout panel = PlaceholderAd.panel(context);
      panel.setOnClickListener(v -> {
        MaxNativeAdListener l = nativeAdListener;
        if (l != null) l.onNativeAdClicked(ad);
      });
      view.addView(panel, new FrameLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      MaxNativeAdListener l = nativeAdListener;
      if (l != null) l.onNativeAdLoaded(view, ad);
      MaxAdRevenueListener r = revenueListener;
      if (r != null) r.onAdRevenuePaid(ad);
    });
  }

  public void destroy() {
    nativeAdListener = null;
    revenueListener = null;
  }
}
