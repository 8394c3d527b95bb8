// Stand-in for AppLovin MAX's com.applovin.impl.j_2.
package com.applovin.impl;

/** An internal step of the SDK, called from the app's merged callbacks; the stand-in SDK has
 * no such work, so its calls return at once (factories hand back a new instance). */
public class j_2 {
  public static void a(j_2 self, j_2.b_2 value, String first, String second) {}
  public static class b_2 {}
}
