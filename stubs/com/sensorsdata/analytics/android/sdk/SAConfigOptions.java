// Stand-in for the Sensors Data analytics SDK (com.sensorsdata.analytics.android.sdk): the set-up
// options. Nothing is ever sent to the server URL.
package com.sensorsdata.analytics.android.sdk;

public class SAConfigOptions {
  public SAConfigOptions(String serverUrl) {}

  public SAConfigOptions setAutoTrackEventType(int eventType) {
    return this;
  }

  public SAConfigOptions enableLog(boolean enable) {
    return this;
  }

  public SAConfigOptions enableVisualizedAutoTrack(boolean enable) {
    return this;
  }

  public SAConfigOptions enableJavaScriptBridge(boolean enable) {
    return this;
  }
}
