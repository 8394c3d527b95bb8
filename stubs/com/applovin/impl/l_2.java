// Stand-in for AppLovin MAX's com.applovin.impl.l_2.
package com.applovin.impl;

/** An internal step of the SDK, called from the app's merged callbacks; the stand-in SDK has
 * no such work, so its calls return at once (factories hand back a new instance). */
public class l_2 {
  public static void a(l_2 self, com.applovin.impl.sdk.l_2 sdk, n_2 value, o other, l2_2 entry, t2_2 row) {}
  public static void b(t2_2 row, n_2 value, o other, com.applovin.impl.sdk.l_2 sdk, com.applovin.mediation.MaxDebuggerAdUnitDetailActivity activity) {}
}
