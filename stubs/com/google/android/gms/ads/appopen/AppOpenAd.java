// Stand-in for Google Mobile Ads' com.google.android.gms.ads.appopen.AppOpenAd.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.internal.FullScreenAd;
import com.google.android.gms.ads.internal.PlaceholderPanel;

/** An app-open ad: loads at once; shows the placeholder, which a tap closes. */
public class AppOpenAd extends FullScreenAd {
  protected AppOpenAd(String adUnitId) {
    super(adUnitId);
  }

  public static void load(Context context, String adUnitId, AdRequest adRequest,
      AppOpenAdLoadCallback loadCallback) {
    AppOpenAd ad = new AppOpenAd(adUnitId);
    PlaceholderPanel.onMain(() -> loadCallback.onAdLoaded(ad));
  }

  public void show(Activity activity) {
    showPlaceholder(activity, null);
  }

  /** Hears the end of an app-open ad load. */
  public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {}
}
