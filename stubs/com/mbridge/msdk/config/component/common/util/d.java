// Stand-in for Mintegral's com.mbridge.msdk.config.component.common.util.d.
package com.mbridge.msdk.config.component.common.util;

/** An internal step of the SDK, called from the app's merged callbacks; the stand-in SDK has
 * no such work, so its calls return at once (factories hand back a new instance). */
public class d {
  public static void c(String eventName, String buttonText) {}
}
