// Stand-in for ironSource's com.ironsource.N9.
package com.ironsource;

/** An internal step of the SDK, called from the app's merged callbacks; the stand-in SDK has
 * no such work, so its calls return at once (factories hand back a new instance). */
public class N9 {
  public static void d(com.unity3d.ironsourceads.InitListener listener) {}
}
