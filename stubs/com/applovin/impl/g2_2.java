// Stand-in for AppLovin MAX's com.applovin.impl.g2_2.
package com.applovin.impl;

/** An internal step of the SDK, called from the app's merged callbacks; the stand-in SDK has
 * no such work, so its calls return at once (factories hand back a new instance). */
public class g2_2 {
  public static void a(g2_2 self, String name, f2_2 value, org.json.JSONObject json) {}
}
