// Stand-in for Play Core in-app updates (com.google.android.play:app-update), which needs the Play
// Store: the update service; its connection to the Play Store (a_4) is absent here.
package com.google.android.play.core.appupdate;

import android.content.Context;
import android.os.Handler;

public class k_2 {
  /** A connection to the Play Store's update service. */
  public interface Connection {
    Handler handler();
  }

  final Context context;
  public final Connection a_4;

  public k_2(Context context) {
    this.context = context;
    this.a_4 = null;
  }
}
