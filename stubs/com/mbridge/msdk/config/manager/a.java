// Stand-in for Mintegral's com.mbridge.msdk.config.manager.a.
package com.mbridge.msdk.config.manager;

/** An internal step of the SDK, called from the app's merged callbacks; the stand-in SDK has
 * no such work, so its calls return at once (factories hand back a new instance). */
public class a {
  public static void a(a self, String first, android.content.Context context, String second) {}
}
