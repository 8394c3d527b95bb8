// Stand-in for AppLovin MAX's com.applovin.impl.mediation.ads.MaxFullscreenAdImpl.
package com.applovin.impl.mediation.ads;

/** An internal step of the SDK, called from the app's merged callbacks; the stand-in SDK has
 * no such work, so its calls return at once (factories hand back a new instance). */
public class MaxFullscreenAdImpl {
  public static void r(MaxFullscreenAdImpl self, android.app.Activity activity, android.content.Context context, com.applovin.impl.i_2<?> value) {}
  public static void m(MaxFullscreenAdImpl self, String first, String second, android.app.Activity activity) {}
}
