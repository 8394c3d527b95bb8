// Stand-in for InMobi's com.inmobi.media.U5.
package com.inmobi.media;

/** An internal step of the SDK, called from the app's merged callbacks; the stand-in SDK has
 * no such work, so its calls return at once (factories hand back a new instance). */
public class U5 {
  public static void a(U5 self, org.json.JSONObject json) {}
}
