// Stand-in for AppLovin MAX's com.applovin.sdk.AppLovinAd.
package com.applovin.sdk;

/** Part of the SDK's public API that the app names; the stand-in carries no state of its own. */
public interface AppLovinAd {
}
