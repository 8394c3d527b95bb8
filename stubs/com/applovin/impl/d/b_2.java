// Stand-in for AppLovin MAX's com.applovin.impl.d.b_2.
package com.applovin.impl.d;

/** An internal step of the SDK, called from the app's merged callbacks; the stand-in SDK has
 * no such work, so its calls return at once (factories hand back a new instance). */
public interface b_2 {
  void a(com.applovin.impl.l2_2 entry, com.applovin.impl.t2_2 row);
}
