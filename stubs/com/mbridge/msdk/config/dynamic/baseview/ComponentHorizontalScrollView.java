// Stand-in for Mintegral's com.mbridge.msdk.config.dynamic.baseview.ComponentHorizontalScrollView.
package com.mbridge.msdk.config.dynamic.baseview;

/** An internal step of the SDK, called from the app's merged callbacks; the stand-in SDK has
 * no such work, so its calls return at once (factories hand back a new instance). */
public class ComponentHorizontalScrollView {
  public static void a(ComponentHorizontalScrollView self, android.view.View view) {}
}
