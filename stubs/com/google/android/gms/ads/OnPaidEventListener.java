// Stand-in for Google Mobile Ads' com.google.android.gms.ads.OnPaidEventListener.
package com.google.android.gms.ads;

/** Hears what an impression earned. */
public interface OnPaidEventListener {
  void onPaidEvent(AdValue adValue);
}
