// Stand-in for Facebook Audience Network's com.facebook.ads.AdView.
package com.facebook.ads;

/** An internal step of the SDK, called from the app's merged callbacks; the stand-in SDK has
 * no such work, so its calls return at once (factories hand back a new instance). */
public class AdView {
  public static void access$001(AdView self, android.content.res.Configuration configuration) {}
}
