// Stand-in for InMobi's com.inmobi.media.s6_2.
package com.inmobi.media;

/** An internal step of the SDK, called from the app's merged callbacks; the stand-in SDK has
 * no such work, so its calls return at once (factories hand back a new instance). */
public class s6_2 {
  public static Object a() { return new s6_2(); }
  public static Object b() { return new s6_2(); }
  public static Object c() { return new s6_2(); }
  public static Object d() { return new s6_2(); }
  public static Object e() { return new s6_2(); }
  public static Object f() { return new s6_2(); }
}
