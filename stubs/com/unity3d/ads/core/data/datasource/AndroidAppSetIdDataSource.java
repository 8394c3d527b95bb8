// Stand-in for Unity Ads's com.unity3d.ads.core.data.datasource.AndroidAppSetIdDataSource.
package com.unity3d.ads.core.data.datasource;

/** An internal step of the SDK, called from the app's merged callbacks; the stand-in SDK has
 * no such work, so its calls return at once (factories hand back a new instance). */
public class AndroidAppSetIdDataSource {
  public static void a(Object appSetIdInfo, Object callback) {}
}
