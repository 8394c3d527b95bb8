// Stand-in for Unity Ads's com.unity3d.ads.LoadListener.
package com.unity3d.ads;

/** Part of the SDK's public API that the app names; the stand-in carries no state of its own. */
public interface LoadListener {
}
