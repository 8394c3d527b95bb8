// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdLoader (native ads).
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.internal.PlaceholderPanel;
import com.google.android.gms.ads.nativead.NativeAd;

/** Loads a native ad: the placeholder native ad ("Ad", no body, no media) arrives at once. */
public class AdLoader {
  private final NativeAd.OnNativeAdLoadedListener nativeListener;

  private AdLoader(Builder builder) {
    this.nativeListener = builder.nativeListener;
  }

  public void loadAd(AdRequest adRequest) {
    NativeAd ad = new NativeAd() {};
    PlaceholderPanel.onMain(() -> {
      if (nativeListener != null) nativeListener.onNativeAdLoaded(ad);
    });
  }

  /** Builds a loader for one ad unit. */
  public static class Builder {
    private NativeAd.OnNativeAdLoadedListener nativeListener;

    public Builder(Context context, String adUnitId) {}

    public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
      this.nativeListener = listener;
      return this;
    }

    public Builder withAdListener(AdListener listener) {
      return this;
    }

    public AdLoader build() { return new AdLoader(this); }
  }
}
