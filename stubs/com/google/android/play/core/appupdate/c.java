// Stand-in for Play Core's in-app update (com.google.android.play.core.appupdate), which needs Play
// services: the holder of the update component, made once per process.
package com.google.android.play.core.appupdate;

import app.holders.DelegateHolder;

public final class c {
  /** The update component (its module holds the application context), or null before the first use. */
  public static DelegateHolder a_4;

  private c() {}
}
