// Stand-in for Play Core in-app updates, Kotlin extensions (com.google.android.play:app-update-ktx):
// a result the update flow sends: not available (c()), in progress (c.c), or downloaded, holding
// the manager to complete it with (c(manager)).
package com.google.android.play.core.ktx;

import com.google.android.play.core.appupdate.b_2;

public class c {
  public static final c c = new c();

  final b_2 manager;

  public c() {
    this.manager = null;
  }

  public c(b_2 manager) {
    this.manager = manager;
  }
}
