// Stand-in for InMobi's com.inmobi.sdk.SdkInitializationListener.
package com.inmobi.sdk;

/** Hears the end of SDK initialisation: a null error means it succeeded. */
public interface SdkInitializationListener {
  void onInitializationComplete(Error error);
}
