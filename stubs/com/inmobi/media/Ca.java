// Stand-in for InMobi's com.inmobi.media.Ca.
package com.inmobi.media;

/** An internal step of the SDK, called from the app's merged callbacks; the stand-in SDK has
 * no such work, so its calls return at once (factories hand back a new instance). */
public class Ca {
  public static void a(Ca self, Nf payload, pi_2<?> source) {}
  public static void a(Ca self, Ve value) {}
}
