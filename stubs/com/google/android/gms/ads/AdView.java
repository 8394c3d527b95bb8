// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdView.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.google.android.gms.ads.internal.PlaceholderPanel;
import java.util.UUID;

/** A banner: loadAd fills it at once with the placeholder panel and tells its listener. */
public final class AdView extends FrameLayout {
  private AdSize adSize;
  private String adUnitId;
  private AdListener adListener;
  private OnPaidEventListener onPaidEventListener;
  private ResponseInfo responseInfo;

  public AdView(Context context) {
    super(context);
  }

  public AdSize getAdSize() { return adSize; }

  public void setAdSize(AdSize adSize) { this.adSize = adSize; }

  public String getAdUnitId() { return adUnitId; }

  public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

  public AdListener getAdListener() { return adListener; }

  public void setAdListener(AdListener adListener) { this.adListener = adListener; }

  public OnPaidEventListener getOnPaidEventListener() { return onPaidEventListener; }

  public void setOnPaidEventListener(OnPaidEventListener listener) { this.onPaidEventListener = listener; }

  public ResponseInfo getResponseInfo() { return responseInfo; }

  /** Replaces what the banner shows with a new placeholder; the listener hears load and impression (on a later turn of the main thread, as the SDK answers). */
  public void loadAd(AdRequest adRequest) {
    new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
      removeAllViews();
      FrameLayout panel = PlaceholderPanel.create(getContext());
      panel.setOnClickListener(v -> {
        AdListener listener = adListener;
        if (listener != null) {
          listener.onAdClicked();
          listener.onAdOpened();
        }
      });
      addView(panel, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      responseInfo = new ResponseInfo(UUID.randomUUID().toString(), null);
      AdListener listener = adListener;
      if (listener != null) {
        listener.onAdLoaded();
        listener.onAdImpression();
      }
      OnPaidEventListener paid = onPaidEventListener;
      if (paid != null) paid.onPaidEvent(new AdValue(0, "USD", 0L));
    });
  }

  public void destroy() {
    removeAllViews();
    adListener = null;
    onPaidEventListener = null;
  }
}
