// Stand-in for Google Play services Tasks (com.google.android.gms:play-services-tasks):
// tasks that are already complete, and a task that completes when others have.
package com.google.android.gms.tasks;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Builds tasks that are already finished and a task that joins several. Unlike the library,
 * whenAll here has no canceled outcome, because these tasks cannot be canceled.
 */
public final class Tasks {
  private Tasks() {}

  public static <TResult> Task<TResult> forResult(TResult result) {
    TaskCompletionSource<TResult> source = new TaskCompletionSource<>();
    source.setResult(result);
    return source.getTask();
  }

  public static <TResult> Task<TResult> forException(Exception e) {
    TaskCompletionSource<TResult> source = new TaskCompletionSource<>();
    source.setException(e);
    return source.getTask();
  }

  /** Succeeds once all succeed; once all are complete, fails if any failed. */
  public static Task<Void> whenAll(Task<?>... tasks) {
    TaskCompletionSource<Void> all = new TaskCompletionSource<>();
    List<Task<?>> list = tasks == null ? List.of() : Arrays.asList(tasks);
    if (list.isEmpty()) {
      all.setResult(null);
      return all.getTask();
    }
    AtomicInteger left = new AtomicInteger(list.size());
    Exception[] firstFailure = new Exception[1];
    for (Task<?> task : list) {
      if (task == null) throw new NullPointerException("null tasks are not accepted");
      TaskCompletionSource<Object> each = new TaskCompletionSource<>();
      @SuppressWarnings("unchecked")
      Task<Object> t = (Task<Object>) task;
      TaskImpl.forward(t, each);
      each.impl.whenComplete(Runnable::run, () -> {
        synchronized (firstFailure) {
          if (each.impl.getException() != null && firstFailure[0] == null) firstFailure[0] = each.impl.getException();
        }
        if (left.decrementAndGet() == 0) {
          if (firstFailure[0] != null) all.setException(new ExecutionException(firstFailure[0]));
          else all.setResult(null);
        }
      });
    }
    return all.getTask();
  }
}
