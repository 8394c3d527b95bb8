// Stand-in for Mintegral's com.mbridge.msdk.config.dynamic.baseview.webview.ComponentWebView.
package com.mbridge.msdk.config.dynamic.baseview.webview;

/** An internal step of the SDK, called from the app's merged callbacks; the stand-in SDK has
 * no such work, so its calls return at once (factories hand back a new instance). */
public class ComponentWebView {
  public static void a(ComponentWebView self, android.view.View view) {}
}
