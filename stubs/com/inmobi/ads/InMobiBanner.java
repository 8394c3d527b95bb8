// Stand-in for InMobi's com.inmobi.ads.InMobiBanner.
package com.inmobi.ads;

/** An internal step of the SDK, called from the app's merged callbacks; the stand-in SDK has
 * no such work, so its calls return at once (factories hand back a new instance). */
public class InMobiBanner {
  public static void a(InMobiBanner self, com.inmobi.ads.controllers.PublisherCallbacks callbacks, boolean flag) {}
}
