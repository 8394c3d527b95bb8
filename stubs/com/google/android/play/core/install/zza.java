// Stand-in for Play Core in-app updates (com.google.android.play:app-update), which needs the Play
// Store: the state of an update's download and install; a is the install status (11: downloaded).
package com.google.android.play.core.install;

public class zza {
  public final int a;

  public zza(int installStatus) {
    this.a = installStatus;
  }
}
