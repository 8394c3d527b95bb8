// Stand-in for InMobi's com.inmobi.media.A3.
package com.inmobi.media;

/** An internal step of the SDK, called from the app's merged callbacks; the stand-in SDK has
 * no such work, so its calls return at once (factories hand back a new instance). */
public class A3 {
  public static void a(J2 value) {}
  public static Object b() { return new A3(); }
}
