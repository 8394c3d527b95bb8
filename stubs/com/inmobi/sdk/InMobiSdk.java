// Stand-in for InMobi's com.inmobi.sdk.InMobiSdk.
package com.inmobi.sdk;

/** Initialising the stand-in SDK has nothing to wait for: the listener hears success at once. */
public class InMobiSdk {
  public static void a(android.content.Context context, SdkInitializationListener listener, String accountId, org.json.JSONObject consent) {
    listener.onInitializationComplete(null);
  }
  
  /** Tells the listener how initialisation ended: a null message means success. */
  public static void b(SdkInitializationListener listener, String errorMessage) {
    listener.onInitializationComplete(errorMessage == null ? null : new Error(errorMessage));
  }
}
