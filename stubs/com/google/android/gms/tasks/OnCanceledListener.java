// Stand-in for Google Play services Tasks (com.google.android.gms:play-services-tasks):
// a callback of a Task that was canceled.
package com.google.android.gms.tasks;

public interface OnCanceledListener {
  void onCanceled();
}
