// Stand-in for Google Play services Tasks (com.google.android.gms:play-services-tasks):
// the producer side of a Task: whoever holds it completes the task once.
package com.google.android.gms.tasks;

public class TaskCompletionSource<TResult> {
  final TaskImpl<TResult> impl = new TaskImpl<>();

  public TaskCompletionSource() {}

  public Task<TResult> getTask() {
    return impl;
  }

  public void setResult(TResult result) {
    if (!impl.trySetResult(result)) throw new IllegalStateException("Task is already complete");
  }

  public boolean trySetResult(TResult result) {
    return impl.trySetResult(result);
  }

  public void setException(Exception e) {
    if (!impl.trySetException(e)) throw new IllegalStateException("Task is already complete");
  }

  public boolean trySetException(Exception e) {
    return impl.trySetException(e);
  }
}
