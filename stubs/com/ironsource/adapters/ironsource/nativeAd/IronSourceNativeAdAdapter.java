// Stand-in for ironSource's com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter.
package com.ironsource.adapters.ironsource.nativeAd;

/** An internal step of the SDK, called from the app's merged callbacks; the stand-in SDK has
 * no such work, so its calls return at once (factories hand back a new instance). */
public class IronSourceNativeAdAdapter {
  public static void a(IronSourceNativeAdAdapter self, org.json.JSONObject config, com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener listener, String adm) {}
}
