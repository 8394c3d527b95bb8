// Stand-in for AppLovin MAX's com.applovin.mediation.nativeAds.MaxNativeAdView.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.widget.FrameLayout;

/** The view a native ad is rendered into. */
public class MaxNativeAdView extends FrameLayout {
  public MaxNativeAdView(Context context) {
    super(context);
  }

  /** An internal step of the SDK called from the app's merged callbacks; returns at once here. */
  public static void c(MaxNativeAdView view) {}
}
