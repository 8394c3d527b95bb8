// Stand-in for Google Mobile Ads' com.google.android.gms.ads.MobileAds.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.internal.PlaceholderPanel;

/** Initialising the stand-in SDK has nothing to wait for: the listener hears completion at once. */
public final class MobileAds {
  private MobileAds() {}

  public static void initialize(Context context) {}

  public static void initialize(Context context, OnInitializationCompleteListener listener) {
    InitializationStatus status = new InitializationStatus() {};
    PlaceholderPanel.onMain(() -> listener.onInitializationComplete(status));
  }
}
