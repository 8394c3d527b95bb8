// Stand-in for AppLovin MAX's full-screen ad core: load at once, show the placeholder, a tap closes.
package com.applovin.impl.sdk;

import android.app.Activity;
import android.content.Context;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxRewardedAdListener;

/** What MaxInterstitialAd, MaxRewardedAd and MaxAppOpenAd share. */
public abstract class FullscreenPlaceholder {
  private final String adUnitId;
  private MaxAdListener listener;
  private MaxAdRevenueListener revenueListener;
  /** The loaded ad not yet shown; null before a load and after a showing starts. */
  private PlaceholderAd loaded;
  private boolean showing;

  protected FullscreenPlaceholder(String adUnitId, Context context) {
    this.adUnitId = adUnitId;
    PlaceholderAd.watchActivities(context);
  }

  public String getAdUnitId() { return adUnitId; }

  protected void setAdListener(MaxAdListener listener) { this.listener = listener; }

  public void setRevenueListener(MaxAdRevenueListener revenueListener) {
    this.revenueListener = revenueListener;
  }

  public boolean isReady() { return loaded != null; }

  /** Loads a placeholder at once; the listener hears onAdLoaded. */
  public void loadAd() {
    PlaceholderAd.onMain(() -> {
      PlaceholderAd ad = new PlaceholderAd(adUnitId);
      loaded = ad;
      MaxAdListener l = listener;
      if (l != null) l.onAdLoaded(ad);
    });
  }

  /**
   * Shows the loaded placeholder over the activity (the last resumed one when null). A tap closes
   * it; a rewarded ad's listener hears the reward before onAdHidden.
   */
  protected void show(Activity activity) {
    PlaceholderAd.onMain(() -> {
      MaxAdListener l = listener;
      PlaceholderAd ad = loaded;
      if (ad == null || showing) {
        if (l != null) {
          l.onAdDisplayFailed(ad != null ? ad : new PlaceholderAd(adUnitId),
              PlaceholderAd.error(-24, "Attempting to show ad that is not ready"));
        }
        return;
      }
      Activity host = activity != null ? activity : PlaceholderAd.resumedActivity();
      boolean covered = PlaceholderAd.showFullScreen(host, () -> {
        showing = false;
        MaxAdListener hl = listener;
        if (hl instanceof MaxRewardedAdListener) {
          ((MaxRewardedAdListener) hl).onUserRewarded(ad, PlaceholderAd.reward());
        }
        if (hl != null) hl.onAdHidden(ad);
      });
      if (!covered) {
        if (l != null) l.onAdDisplayFailed(ad, PlaceholderAd.error(-23, "No activity to show the ad in"));
        return;
      }
      loaded = null;
      showing = true;
      if (l != null) l.onAdDisplayed(ad);
      MaxAdRevenueListener r = revenueListener;
      if (r != null) r.onAdRevenuePaid(ad);
    });
  }

  public void destroy() {
    listener = null;
    revenueListener = null;
    loaded = null;
  }
}
