// Stand-in for Pangle's com.bytedance.sdk.openadsdk.common.apu.
package com.bytedance.sdk.openadsdk.common;

/** An internal step of the SDK, called from the app's merged callbacks; the stand-in SDK has
 * no such work, so its calls return at once (factories hand back a new instance). */
public class apu {
  /** The touch is not consumed. */
  public static boolean f(apu self, android.view.View view, android.view.MotionEvent event) { return false; }
}
