// Stand-in for Google Mobile Ads' full-screen ad core: shows the placeholder over an activity.
package com.google.android.gms.ads.internal;

import android.app.Activity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import java.util.UUID;

/**
 * The state shared by app-open, interstitial and rewarded ads: one showing per ad, a tap on the
 * placeholder ends it.
 */
public abstract class FullScreenAd {
  public static final String DOMAIN = "com.google.android.gms.ads";

  private final String adUnitId;
  private final ResponseInfo responseInfo = new ResponseInfo(UUID.randomUUID().toString(), null);
  private FullScreenContentCallback fullScreenContentCallback;
  private OnPaidEventListener onPaidEventListener;
  private boolean shown;

  protected FullScreenAd(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public String getAdUnitId() { return adUnitId; }

  public ResponseInfo getResponseInfo() { return responseInfo; }

  public FullScreenContentCallback getFullScreenContentCallback() { return fullScreenContentCallback; }

  public void setFullScreenContentCallback(FullScreenContentCallback callback) {
    this.fullScreenContentCallback = callback;
  }

  public OnPaidEventListener getOnPaidEventListener() { return onPaidEventListener; }

  public void setOnPaidEventListener(OnPaidEventListener listener) {
    this.onPaidEventListener = listener;
  }

  /**
   * Covers the activity with the placeholder. The second showing of one ad, or an activity with
   * no content view, fails to show. onClosed runs when a tap takes the placeholder away, before
   * the dismissal is reported.
   */
  protected void showPlaceholder(Activity activity, Runnable onClosed) {
    PlaceholderPanel.onMain(() -> {
      FullScreenContentCallback callback = fullScreenContentCallback;
      if (shown) {
        if (callback != null) {
          callback.onAdFailedToShowFullScreenContent(
              new AdError(1, "The ad has already been shown.", DOMAIN));
        }
        return;
      }
      boolean covered = PlaceholderPanel.showFullScreen(activity, () -> {
        if (onClosed != null) onClosed.run();
        FullScreenContentCallback c = fullScreenContentCallback;
        if (c != null) c.onAdDismissedFullScreenContent();
      });
      if (!covered) {
        if (callback != null) {
          callback.onAdFailedToShowFullScreenContent(
              new AdError(0, "The activity has no content view to show the ad in.", DOMAIN));
        }
        return;
      }
      shown = true;
      if (callback != null) {
        callback.onAdShowedFullScreenContent();
        callback.onAdImpression();
      }
      OnPaidEventListener paid = onPaidEventListener;
      // A placeholder earns nothing.
      if (paid != null) paid.onPaidEvent(new AdValue(0, "USD", 0L));
    });
  }
}
