// Stand-in for Vungle's com.vungle.ads.internal.platform.AndroidPlatform.
package com.vungle.ads.internal.platform;

/** An internal step of the SDK, called from the app's merged callbacks; the stand-in SDK has
 * no such work, so its calls return at once (factories hand back a new instance). */
public class AndroidPlatform {
  public static void b(AndroidPlatform self, Object appSetIdInfo) {}
}
