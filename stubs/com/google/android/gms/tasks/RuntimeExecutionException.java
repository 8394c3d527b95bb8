// Stand-in for Google Play services Tasks (com.google.android.gms:play-services-tasks):
// thrown by Task.getResult when the task failed; its cause is the failure.
package com.google.android.gms.tasks;

public class RuntimeExecutionException extends RuntimeException {
  public RuntimeExecutionException(Throwable cause) {
    super(cause);
  }
}
