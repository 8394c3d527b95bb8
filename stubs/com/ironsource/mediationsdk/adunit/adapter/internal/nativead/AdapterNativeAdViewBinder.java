// Stand-in for ironSource's com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder.
package com.ironsource.mediationsdk.adunit.adapter.internal.nativead;

/** Part of the SDK's public API that the app names; the stand-in carries no state of its own. */
public abstract class AdapterNativeAdViewBinder {
}
