package com.unity3d.scar.adapter.common;

import android.content.Context;

import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;
import com.unity3d.services.banners.BannerView;

/** Loads GMA SCAR banner, interstitial and rewarded ads. */
public interface d {
  /**
   * Loads a banner of the given width and height into bannerView; the outcome is reported through
   * resultLoader.
   */
  void a(
      Context context,
      BannerView bannerView,
      adcore.AdUnitConfig scarAdRequest,
      int width,
      int height,
      ScarBannerAdHandler resultLoader);

  /**
   * Loads an interstitial ad.
   *
   * @param context application context
   * @param scarAdRequest request that contains the placement.
   * @param scarAdResultLoader loader with result callback.
   */
  void c(
      Context context,
      adcore.AdUnitConfig scarAdRequest,
      ScarInterstitialAdHandler scarAdResultLoader);

  /**
   * Loads a rewarded ad.
   *
   * @param context application context
   * @param scarAdRequest request that contains the placement.
   * @param scarAdResultLoader loader with result callback.
   */
  void b(
      Context context,
      adcore.AdUnitConfig scarAdRequest,
      ScarRewardedAdHandler scarAdResultLoader);
}
