// Stand-in for InMobi's com.inmobi.media.a2_2.
package com.inmobi.media;

/** An internal step of the SDK, called from the app's merged callbacks; the stand-in SDK has
 * no such work, so its calls return at once (factories hand back a new instance). */
public class a2_2 {
  public static void e(a2_2 self) {}
  public static void a(a2_2 self, e6_2 value) {}
}
