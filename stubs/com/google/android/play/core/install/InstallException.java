// Stand-in for Play Core in-app updates (com.google.android.play:app-update), which needs the Play
// Store: a failed update call, by its error code.
package com.google.android.play.core.install;

public class InstallException extends Exception {
  public static final int ERROR_PLAY_STORE_NOT_FOUND = -9;

  public InstallException(int errorCode) {
    super("Install Error(" + errorCode + ")");
  }
}
