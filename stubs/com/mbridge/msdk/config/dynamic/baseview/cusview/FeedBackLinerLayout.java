// Stand-in for Mintegral's com.mbridge.msdk.config.dynamic.baseview.cusview.FeedBackLinerLayout.
package com.mbridge.msdk.config.dynamic.baseview.cusview;

/** An internal step of the SDK, called from the app's merged callbacks; the stand-in SDK has
 * no such work, so its calls return at once (factories hand back a new instance). */
public class FeedBackLinerLayout {
  public static void b(FeedBackLinerLayout self, android.widget.RadioButton button, android.view.View view) {}
}
