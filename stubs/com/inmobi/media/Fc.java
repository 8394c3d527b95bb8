// Stand-in for InMobi's com.inmobi.media.Fc.
package com.inmobi.media;

/** An internal step of the SDK, called from the app's merged callbacks; the stand-in SDK has
 * no such work, so its calls return at once (factories hand back a new instance). */
public class Fc {
  public static void a(J2 value, Fc self) {}
  public static void a(int[] values, J2 value) {}
}
