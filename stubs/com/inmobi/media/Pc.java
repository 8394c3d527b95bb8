// Stand-in for InMobi's com.inmobi.media.Pc.
package com.inmobi.media;

/** An internal step of the SDK, called from the app's merged callbacks; the stand-in SDK has
 * no such work, so its calls return at once (factories hand back a new instance). */
public class Pc {
  public static void a(Pc self, je_2 config, com.inmobi.ads.AdMetaInfo info, com.inmobi.ads.InMobiNative ad) {}
  public static void a(Pc self, com.inmobi.ads.AdMetaInfo info, com.inmobi.ads.InMobiNative ad) {}
  public static void a(Pc self, com.inmobi.ads.InMobiAdRequestStatus status, com.inmobi.ads.InMobiNative ad) {}
  public static void a(Pc self, xk_2<?> result, com.inmobi.ads.InMobiNative ad) {}
}
