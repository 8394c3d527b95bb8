// Stand-in for Vungle's com.vungle.ads.internal.ui.AdActivity.
package com.vungle.ads.internal.ui;

/** An internal step of the SDK, called from the app's merged callbacks; the stand-in SDK has
 * no such work, so its calls return at once (factories hand back a new instance). */
public class AdActivity extends android.app.Activity {
  /** Leaves the insets as they are. */
  public static <T> T b(AdActivity self, android.view.View view, T insets) { return insets; }
}
