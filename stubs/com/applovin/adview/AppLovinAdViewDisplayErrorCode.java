// Stand-in for AppLovin MAX's com.applovin.adview.AppLovinAdViewDisplayErrorCode.
package com.applovin.adview;

/** Part of the SDK's public API that the app names; the stand-in carries no state of its own. */
public enum AppLovinAdViewDisplayErrorCode {
  ;
}
