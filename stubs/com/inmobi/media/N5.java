// Stand-in for InMobi's com.inmobi.media.N5.
package com.inmobi.media;

/** An internal step of the SDK, called from the app's merged callbacks; the stand-in SDK has
 * no such work, so its calls return at once (factories hand back a new instance). */
public class N5 {
  public static void a(int value, android.content.Context context) {}
  public static void b(android.view.WindowInsets insets, android.content.Context context) {}
  public static void a(java.util.Map<?, ?> map, android.content.Context context) {}
}
