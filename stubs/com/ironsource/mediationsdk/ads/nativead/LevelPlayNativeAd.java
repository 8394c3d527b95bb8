// Stand-in for ironSource's com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd.
package com.ironsource.mediationsdk.ads.nativead;

/** An internal step of the SDK, called from the app's merged callbacks; the stand-in SDK has
 * no such work, so its calls return at once (factories hand back a new instance). */
public class LevelPlayNativeAd {
  public static void e(LevelPlayNativeAd self, com.ironsource.mediationsdk.logger.IronSourceError error) {}
  public static void b(LevelPlayNativeAd self, AdapterNativeAdData data, com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder binder, com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo info) {}
}
