// Stand-in for Vungle's com.vungle.ads.internal.VungleInitializer.
package com.vungle.ads.internal;

/** An internal step of the SDK, called from the app's merged callbacks; the stand-in SDK has
 * no such work, so its calls return at once (factories hand back a new instance). */
public class VungleInitializer {
  public static void a(VungleInitializer self, android.content.Context context, String appId, Object callback) {}
}
