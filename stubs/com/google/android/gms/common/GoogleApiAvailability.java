// Stand-in for Google Play services base (com.google.android.gms:play-services-base): whether
// Play services can be used. The stand-ins in stubs/ take the place of Play services here, so they
// are reported available.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {
  private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

  GoogleApiAvailability() {}

  public static GoogleApiAvailability getInstance() {
    return INSTANCE;
  }

  public int isGooglePlayServicesAvailable(Context context) {
    return ConnectionResult.SUCCESS;
  }

  public int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
    return ConnectionResult.SUCCESS;
  }
}
