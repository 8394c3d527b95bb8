// Stand-in for Google Play services Tasks (com.google.android.gms:play-services-tasks):
// the one Task implementation, completed once by a TaskCompletionSource.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Holds one outcome, set once under the lock; jobs queued before completion run when it is set,
 * and later ones run at once. Unlike the library's tasks, these have no canceled state.
 */
final class TaskImpl<TResult> extends Task<TResult> {
  private static final Executor MAIN = new Executor() {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {
      handler.post(command);
    }
  };

  private final Object lock = new Object();
  private final List<Runnable> pending = new ArrayList<>();
  private boolean complete;
  private TResult result;
  private Exception exception;

  boolean trySetResult(TResult value) {
    synchronized (lock) {
      if (complete) return false;
      complete = true;
      result = value;
    }
    flush();
    return true;
  }

  boolean trySetException(Exception e) {
    if (e == null) throw new NullPointerException("Exception must not be null");
    synchronized (lock) {
      if (complete) return false;
      complete = true;
      exception = e;
    }
    flush();
    return true;
  }

  private void flush() {
    List<Runnable> run;
    synchronized (lock) {
      run = new ArrayList<>(pending);
      pending.clear();
    }
    for (Runnable r : run) r.run();
  }

  /** Runs the job on the executor once this task completes (at once if it already has). */
  void whenComplete(Executor executor, Runnable job) {
    Runnable dispatch = () -> executor.execute(job);
    synchronized (lock) {
      if (!complete) {
        pending.add(dispatch);
        return;
      }
    }
    dispatch.run();
  }

  @Override
  public boolean isComplete() {
    synchronized (lock) {
      return complete;
    }
  }

  @Override
  public boolean isSuccessful() {
    synchronized (lock) {
      return complete && exception == null;
    }
  }

  @Override
  public TResult getResult() {
    synchronized (lock) {
      if (!complete) throw new IllegalStateException("Task is not yet complete");
      if (exception != null) throw new RuntimeExecutionException(exception);
      return result;
    }
  }

  @Override
  public Exception getException() {
    synchronized (lock) {
      return exception;
    }
  }

  @Override
  public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
    whenComplete(MAIN, () -> {
      if (isSuccessful()) listener.onSuccess(result);
    });
    return this;
  }

  @Override
  public Task<TResult> addOnFailureListener(OnFailureListener listener) {
    whenComplete(MAIN, () -> {
      Exception e = getException();
      if (e != null) listener.onFailure(e);
    });
    return this;
  }

  @Override
  public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
    whenComplete(MAIN, () -> listener.onComplete(this));
    return this;
  }

  @Override
  public <R> Task<R> continueWithTask(Executor executor, Continuation<TResult, Task<R>> continuation) {
    TaskCompletionSource<R> next = new TaskCompletionSource<>();
    whenComplete(executor, () -> {
      try {
        Task<R> then = continuation.then(this);
        if (then == null) {
          next.setException(new NullPointerException("Continuation returned null"));
        } else {
          forward(then, next);
        }
      } catch (Exception e) {
        // The library unwraps a RuntimeExecutionException thrown here and fails the next task with
        // its cause; this stub fails the next task with the wrapper itself.
        next.setException(e);
      }
    });
    return next.getTask();
  }

  /** Completes target as source completes. */
  @SuppressWarnings("unchecked")
  static <R> void forward(Task<R> source, TaskCompletionSource<R> target) {
    Runnable copy = () -> {
      if (source.getException() != null) {
        target.trySetException(source.getException());
      } else {
        target.trySetResult(source.getResult());
      }
    };
    if (source instanceof TaskImpl) {
      ((TaskImpl<R>) source).whenComplete(Runnable::run, copy);
    } else {
      source.addOnCompleteListener(t -> copy.run());
    }
  }
}
