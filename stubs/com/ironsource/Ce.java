// Stand-in for ironSource's com.ironsource.Ce.
package com.ironsource;

/** An internal step of the SDK, called from the app's merged callbacks; the stand-in SDK has
 * no such work, so its calls return at once (factories hand back a new instance). */
public class Ce {
  public static void h(te_2 value) {}
  public static void c(Ve value) {}
  public static void f(com.ironsource.mediationsdk.logger.IronSourceError error) {}
}
