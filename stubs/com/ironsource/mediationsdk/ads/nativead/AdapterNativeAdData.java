// Stand-in for ironSource's com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData.
package com.ironsource.mediationsdk.ads.nativead;

/** Part of the SDK's public API that the app names; the stand-in carries no state of its own. */
public abstract class AdapterNativeAdData {
}
