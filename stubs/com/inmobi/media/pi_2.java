// Stand-in for InMobi's com.inmobi.media.pi_2.
package com.inmobi.media;

/** An internal step of the SDK, called from the app's merged callbacks; the stand-in SDK has
 * no such work, so its calls return at once (factories hand back a new instance). */
public class pi_2<T> {
  public static void a(xi_2 value) {}
  public static void a(org.json.JSONObject json) {}
  public static void c(xi_2 value) {}
  public static void b(xi_2 value) {}
  public static void d(pi_2<?> self, String value) {}
  public static Object f() { return new pi_2<>(); }
  public static Object y() { return new pi_2<>(); }
  public static Object A() { return new pi_2<>(); }
  public static void m(String value) {}
  public static void a(String key, java.util.Map<?, ?> map) {}
  public static void a(pi_2<?> self, boolean value) {}
}
