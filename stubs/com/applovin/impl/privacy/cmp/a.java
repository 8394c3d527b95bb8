// Stand-in for AppLovin MAX's com.applovin.impl.privacy.cmp.a.
package com.applovin.impl.privacy.cmp;

/** An internal step of the SDK, called from the app's merged callbacks; the stand-in SDK has
 * no such work, so its calls return at once (factories hand back a new instance). */
public class a {
  public static void e(a self, a.a_2 value, Object formError, com.applovin.impl.m0_2 other, Object consentForm) {}
  public static void f(com.applovin.impl.m0_2 other, a.a_2 value, a self, Object formError) {}
  public static class a_2 {}
}
