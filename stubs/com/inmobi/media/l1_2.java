// Stand-in for InMobi's com.inmobi.media.l1_2.
package com.inmobi.media;

/** An internal step of the SDK, called from the app's merged callbacks; the stand-in SDK has
 * no such work, so its calls return at once (factories hand back a new instance). */
public class l1_2 {
  public static void a(l1_2 self, pi_2<?> value) {}
  public static void a(l1_2 self, xk_2<?> value) {}
}
