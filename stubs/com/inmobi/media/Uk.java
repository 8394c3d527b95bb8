// Stand-in for InMobi's com.inmobi.media.Uk.
package com.inmobi.media;

/** An internal step of the SDK, called from the app's merged callbacks; the stand-in SDK has
 * no such work, so its calls return at once (factories hand back a new instance). */
public class Uk {
  public static void a(Uk self, V1 value) {}
  public static void a(Uk self, com.inmobi.ads.AdMetaInfo info) {}
  public static void a(Uk self, xk_2<?> result) {}
  public static void a(Uk self, com.inmobi.ads.InMobiAdRequestStatus status) {}
  public static void a(Uk self, String message) {}
}
