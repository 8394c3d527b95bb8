// Stand-in for Unity Ads's com.unity3d.services.core.webview.bridge.Invocation.
package com.unity3d.services.core.webview.bridge;

/** Part of the SDK's public API that the app names; the stand-in carries no state of its own. */
public class Invocation {
}
