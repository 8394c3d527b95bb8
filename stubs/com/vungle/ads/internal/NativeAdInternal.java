// Stand-in for Vungle's com.vungle.ads.internal.NativeAdInternal.
package com.vungle.ads.internal;

/** An internal step of the SDK, called from the app's merged callbacks; the stand-in SDK has
 * no such work, so its calls return at once (factories hand back a new instance). */
public class NativeAdInternal {
  /** The touch is not consumed. */
  public static boolean a(NativeAdInternal self, android.view.View view, android.view.MotionEvent event) { return false; }
}
