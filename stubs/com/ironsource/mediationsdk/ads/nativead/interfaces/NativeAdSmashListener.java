// Stand-in for ironSource's com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener.
package com.ironsource.mediationsdk.ads.nativead.interfaces;

/** Part of the SDK's public API that the app names; the stand-in carries no state of its own. */
public interface NativeAdSmashListener {
}
