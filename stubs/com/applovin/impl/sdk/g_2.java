// Stand-in for AppLovin MAX's com.applovin.impl.sdk.g_2.
package com.applovin.impl.sdk;

/** An internal step of the SDK, called from the app's merged callbacks; the stand-in SDK has
 * no such work, so its calls return at once (factories hand back a new instance). */
public class g_2 {
  public static void a(g_2 self) {}
}
