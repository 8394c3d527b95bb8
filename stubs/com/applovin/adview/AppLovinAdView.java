// Stand-in for AppLovin MAX's com.applovin.adview.AppLovinAdView.
package com.applovin.adview;

/** Part of the SDK's public API that the app names; the stand-in carries no state of its own. */
public class AppLovinAdView extends android.widget.RelativeLayout {
  public AppLovinAdView(android.content.Context context) { super(context); }
}
