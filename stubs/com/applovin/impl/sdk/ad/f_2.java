// Stand-in for AppLovin MAX's com.applovin.impl.sdk.ad.f_2.
package com.applovin.impl.sdk.ad;

/** An internal step of the SDK, called from the app's merged callbacks; the stand-in SDK has
 * no such work, so its calls return at once (factories hand back a new instance). */
public class f_2 {
}
