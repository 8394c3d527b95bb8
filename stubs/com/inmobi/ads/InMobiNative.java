// Stand-in for InMobi's com.inmobi.ads.InMobiNative.
package com.inmobi.ads;

/** Part of the SDK's public API that the app names; the stand-in carries no state of its own. */
public class InMobiNative {
}
