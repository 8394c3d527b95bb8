// Stand-in for Unity Ads's com.unity3d.services.core.webview.WebView.
package com.unity3d.services.core.webview;

/** An internal step of the SDK, called from the app's merged callbacks; the stand-in SDK has
 * no such work, so its calls return at once (factories hand back a new instance). */
public class WebView {
  /** Leaves the insets as they are. */
  public static <T> T a(WebView self, android.view.View view, T insets) { return insets; }
}
