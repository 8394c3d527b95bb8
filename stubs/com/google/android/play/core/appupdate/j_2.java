// Stand-in for Play Core in-app updates (com.google.android.play:app-update), which needs the Play
// Store: the update service's logger.
package com.google.android.play.core.appupdate;

import android.util.Log;
import java.util.Locale;

public class j_2 {
  public static final j_2 e = new j_2("AppUpdateService");

  public final String tag;

  j_2(String tag) {
    this.tag = tag;
  }

  public void info(String format, Object... args) {
    if (Log.isLoggable("PlayCore", Log.INFO)) Log.i("PlayCore", tag + " : " + String.format(Locale.US, format, args));
  }
}
