// Stand-in for InMobi's com.inmobi.media.B5.
package com.inmobi.media;

/** An internal step of the SDK, called from the app's merged callbacks; the stand-in SDK has
 * no such work, so its calls return at once (factories hand back a new instance). */
public class B5 {
  public static Object C() { return new B5(); }
  public static Object c() { return new B5(); }
  public static Object a() { return new B5(); }
  public static Object D() { return new B5(); }
  public static Object d() { return new B5(); }
}
