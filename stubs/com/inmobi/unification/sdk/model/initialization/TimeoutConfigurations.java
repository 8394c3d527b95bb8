// Stand-in for InMobi's com.inmobi.unification.sdk.model.initialization.TimeoutConfigurations.
package com.inmobi.unification.sdk.model.initialization;

/** An internal step of the SDK, called from the app's merged callbacks; the stand-in SDK has
 * no such work, so its calls return at once (factories hand back a new instance). */
public class TimeoutConfigurations {
  public static void a(org.json.JSONObject json, int value) {}
}
