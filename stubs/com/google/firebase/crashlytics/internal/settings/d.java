// Stand-in for Firebase Crashlytics internals (com.google.firebase:firebase-crashlytics), as the
// app's merged callbacks use them: what a settings request says about the app and device.
package com.google.firebase.crashlytics.internal.settings;

public class d {
  /** Gives the ids of this installation. */
  public interface InstallIdProvider {
    InstallIds c();
  }

  /** The Crashlytics installation id (a). */
  public static class InstallIds {
    public final String a;

    public InstallIds(String crashlyticsInstallId) {
      this.a = crashlyticsInstallId;
    }
  }

  public final String a;
  public final String b;
  public final String c;
  public final String d;
  public final InstallIdProvider e;
  public final String f;
  public final String g;
  public final String h;
  public final Object i;

  public d(String googleAppId, String deviceModel, String osBuildVersion, String osDisplayVersion, InstallIdProvider installIdProvider, String instanceId, String displayVersion, String buildVersion, Object deliveryMechanism) {
    this.a = googleAppId;
    this.b = deviceModel;
    this.c = osBuildVersion;
    this.d = osDisplayVersion;
    this.e = installIdProvider;
    this.f = instanceId;
    this.g = displayVersion;
    this.h = buildVersion;
    this.i = deliveryMechanism;
  }
}
