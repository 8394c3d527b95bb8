// Stand-in for InMobi's com.inmobi.media.Z5.
package com.inmobi.media;

/** An internal step of the SDK, called from the app's merged callbacks; the stand-in SDK has
 * no such work, so its calls return at once (factories hand back a new instance). */
public class Z5 {
  public static void a(Z5 self) {}
  public static void a(Z5 self, org.json.JSONObject json) {}
}
