// Stand-in for Mintegral's com.mbridge.msdk.config.dynamic.baseview.ComponentTextView.
package com.mbridge.msdk.config.dynamic.baseview;

/** An internal step of the SDK, called from the app's merged callbacks; the stand-in SDK has
 * no such work, so its calls return at once (factories hand back a new instance). */
public class ComponentTextView {
  public static void a(ComponentTextView self, android.view.View view) {}
}
