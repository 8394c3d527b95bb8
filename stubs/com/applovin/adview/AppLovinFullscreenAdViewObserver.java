// Stand-in for AppLovin MAX's com.applovin.adview.AppLovinFullscreenAdViewObserver.
package com.applovin.adview;

/** Part of the SDK's public API that the app names; the stand-in carries no state of its own. */
public class AppLovinFullscreenAdViewObserver {
}
