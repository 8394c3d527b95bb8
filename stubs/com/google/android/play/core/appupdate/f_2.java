// Stand-in for Play Core in-app updates (com.google.android.play:app-update), which needs the Play
// Store: a request posted to the update service's connection. Kind 2 runs the wrapped request on
// the connection; kind 1 is the complete-update request, which fails: there is no Play Store.
package com.google.android.play.core.appupdate;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.install.InstallException;

public class f_2 implements Runnable {
  private final Object owner;
  private final TaskCompletionSource<?> source;
  private final Object payload;
  private final int kind;

  public f_2(Object owner, TaskCompletionSource<?> source, TaskCompletionSource<?> sameSource, Object payload, int kind) {
    this.owner = owner;
    this.source = source;
    this.payload = payload;
    this.kind = kind;
  }

  @Override
  public void run() {
    if (kind == 2) {
      ((Runnable) payload).run();
    } else {
      source.trySetException(new InstallException(InstallException.ERROR_PLAY_STORE_NOT_FOUND));
    }
  }
}
