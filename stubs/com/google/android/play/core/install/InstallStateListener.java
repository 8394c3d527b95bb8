// Stand-in for Play Core in-app updates (com.google.android.play:app-update), which needs the Play
// Store: told of a change in the state of an update's download and install.
package com.google.android.play.core.install;

public interface InstallStateListener {
  void onStateUpdate(zza state);
}
