// Stand-in for ironSource's com.ironsource.Zf.
package com.ironsource;

/** An internal step of the SDK, called from the app's merged callbacks; the stand-in SDK has
 * no such work, so its calls return at once (factories hand back a new instance). */
public class Zf {
  public static void f(Zf self) {}
}
