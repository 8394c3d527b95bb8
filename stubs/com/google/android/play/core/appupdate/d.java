// Stand-in for Play Core in-app updates (com.google.android.play:app-update), which needs the Play
// Store: the registry of install-state listeners, fed by the Play Store's install-status
// broadcasts (none arrive here).
package com.google.android.play.core.appupdate;

import android.content.Context;
import android.content.IntentFilter;

public class d {
  final Object logger;
  final IntentFilter filter;
  final Context context;

  public d(Object logger, IntentFilter filter, Context context) {
    this.logger = logger;
    this.filter = filter;
    this.context = context;
  }
}
