// Stand-in for AppLovin MAX's com.applovin.impl.sdk.e_2.
package com.applovin.impl.sdk;

/** An internal step of the SDK, called from the app's merged callbacks; the stand-in SDK has
 * no such work, so its calls return at once (factories hand back a new instance). */
public class e_2 {
  public static void a(e_2 self, e_2.a value, d.a event, com.applovin.impl.u_2 other, com.applovin.impl.sdk.ad.b_2 ad, String name) {}
  public static void d(e_2 self, d.a event) {}
  public static class a {}
}
