// Stand-in for AppLovin MAX's com.applovin.impl.sdk.d.
package com.applovin.impl.sdk;

/** An internal step of the SDK, called from the app's merged callbacks; the stand-in SDK has
 * no such work, so its calls return at once (factories hand back a new instance). */
public class d {
  public static void b(d self, java.io.File file, d.c listener, d.a event) {}
  /** An event of the SDK. */
  public static class a {}
  /** Hears an event. */
  public interface b_2 { void a(d.a event); }
  /** Hears an ad with a value. */
  public interface c { void a(com.applovin.impl.sdk.ad.b_2 ad, String value); }
}
