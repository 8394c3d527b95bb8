// Stand-in for Google Mobile Ads' com.google.android.gms.ads.nativead.NativeAdView: a frame that
// holds the asset views the app registers on it; setting the ad shows the "Ad" placeholder.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
  private View callToActionView;
  private View bodyView;
  private View iconView;
  private View headlineView;
  private View advertiserView;
  private MediaView mediaView;
  private NativeAd nativeAd;

  public NativeAdView(Context context) {
    super(context);
  }

  public NativeAdView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public View getCallToActionView() { return callToActionView; }
  public void setCallToActionView(View view) { callToActionView = view; }
  public View getBodyView() { return bodyView; }
  public void setBodyView(View view) { bodyView = view; }
  public View getIconView() { return iconView; }
  public void setIconView(View view) { iconView = view; }
  public View getHeadlineView() { return headlineView; }
  public void setHeadlineView(View view) { headlineView = view; }
  public View getAdvertiserView() { return advertiserView; }
  public void setAdvertiserView(View view) { advertiserView = view; }
  public MediaView getMediaView() { return mediaView; }
  public void setMediaView(MediaView view) { mediaView = view; }

  /**
   * Only keeps the ad and greys the frame; unlike the SDK, it sets up no click or impression
   * tracking on the registered asset views.
   */
  public void setNativeAd(NativeAd ad) {
    nativeAd = ad;
    setBackgroundColor(Color.LTGRAY);
  }

  public NativeAd getNativeAd() { return nativeAd; }
}
