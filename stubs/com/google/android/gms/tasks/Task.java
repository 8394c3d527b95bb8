// Stand-in for Google Play services Tasks (com.google.android.gms:play-services-tasks):
// the result of work that finishes later. Listeners run on the main thread unless given an
// executor; a listener added after completion runs at once (posted).
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

public abstract class Task<TResult> {
  public abstract boolean isComplete();

  public abstract boolean isSuccessful();

  /** The result; throws IllegalStateException before completion and RuntimeExecutionException after a failure. */
  public abstract TResult getResult();

  public abstract Exception getException();

  public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener);

  public abstract Task<TResult> addOnFailureListener(OnFailureListener listener);

  public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);

  public abstract <TContinuationResult> Task<TContinuationResult> continueWithTask(
      Executor executor, Continuation<TResult, Task<TContinuationResult>> continuation);
}
