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
}
