// Stand-in for Google Mobile Ads' com.google.android.gms.ads.nativead.NativeAd.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.OnPaidEventListener;

/** A native ad; the stand-in keeps the paid-event listener set on it. */
public abstract class NativeAd {
  private OnPaidEventListener onPaidEventListener;

  public void setOnPaidEventListener(OnPaidEventListener listener) {
    this.onPaidEventListener = listener;
  }

  protected OnPaidEventListener getOnPaidEventListener() { return onPaidEventListener; }

  /** The placeholder ad's texts: a headline, no body and no call to action. */
  public String getHeadline() { return "Ad"; }

  public String getBody() { return null; }

  public String getCallToAction() { return null; }

  /** The placeholder ad has no icon and no media; the media view shows the "Ad" panel. */
  public Image getIcon() { return null; }

  public com.google.android.gms.ads.MediaContent getMediaContent() { return null; }

  /** Hears a native ad's load (AdLoader.Builder.forNativeAd). */
  public interface OnNativeAdLoadedListener {
    void onNativeAdLoaded(NativeAd nativeAd);
  }

  /** An image asset of a native ad. */
  public abstract static class Image {
    public abstract android.graphics.drawable.Drawable getDrawable();
  }
}
