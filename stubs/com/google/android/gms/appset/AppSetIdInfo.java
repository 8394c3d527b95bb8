// Stand-in for Google Play services app set ID (com.google.android.gms:play-services-appset): an
// app set ID and its scope, as the ad SDKs receive it.
package com.google.android.gms.appset;

public class AppSetIdInfo {
  public static final int SCOPE_APP = 1;

  private final String id;
  private final int scope;

  public AppSetIdInfo(String id, int scope) {
    this.id = id;
    this.scope = scope;
  }

  public String getId() {
    return id;
  }

  public int getScope() {
    return scope;
  }
}
