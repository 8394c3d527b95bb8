// Stand-in for InMobi's com.inmobi.media.q_2.
package com.inmobi.media;

/** An internal step of the SDK, called from the app's merged callbacks; the stand-in SDK has
 * no such work, so its calls return at once (factories hand back a new instance). */
public class q_2 {
  public static Object a(android.content.Context context) { return new q_2(); }
  public static void a(android.content.Context context, k_2 value) {}
}
