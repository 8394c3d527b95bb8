// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), which needs a Facebook
// account and its servers: the SDK's features.
package com.facebook.internal;

public final class FeatureManager {
  private FeatureManager() {}

  public enum Feature {
    Unknown,
    AAM,
    CodelessEvents,
    CloudBridge,
    ErrorReport,
    AnrReport,
    PrivacyProtection,
    SuggestedEvents,
    RestrictiveDataFiltering,
    IntelligentIntegrity,
    ProtectedMode,
    MACARuleMatching,
    EventDeactivation,
    OnDeviceEventProcessing,
    IapLogging,
    Monitoring;

    /** The preference key the feature is recorded under. */
    public String toKey() {
      return "FBSDKFeature" + name();
    }
  }
}
