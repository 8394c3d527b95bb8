// Stand-in for Unity Ads's com.unity3d.services.core.webview.bridge.SharedInstances.
package com.unity3d.services.core.webview.bridge;

/** An internal step of the SDK, called from the app's merged callbacks; the stand-in SDK has
 * no such work, so its calls return at once (factories hand back a new instance). */
public class SharedInstances {
  public static void a(Invocation invocation) {}
}
