// Stand-in for Mintegral's com.mbridge.msdk.config.component.info.provider.a.
package com.mbridge.msdk.config.component.info.provider;

/** An internal step of the SDK, called from the app's merged callbacks; the stand-in SDK has
 * no such work, so its calls return at once (factories hand back a new instance). */
public class a {
  public static void a(a self, java.util.Map<String, String> values) {}
}
