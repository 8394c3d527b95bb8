// Stand-in for Google Play services base (com.google.android.gms:play-services-basement): the
// status codes of a connection to Play services.
package com.google.android.gms.common;

public final class ConnectionResult {
  public static final int SUCCESS = 0;

  private ConnectionResult() {}
}
