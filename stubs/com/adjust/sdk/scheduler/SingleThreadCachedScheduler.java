// Stand-in for the Adjust attribution SDK (com.adjust.sdk:adjust-android): attribution records
// nothing anywhere: the SDK's queue of work run one at a time, whose draining loop the app's
// dispatcher holds.
package com.adjust.sdk.scheduler;

import java.util.ArrayList;
import java.util.List;

public class SingleThreadCachedScheduler {
  public final List<Runnable> queue = new ArrayList<>();
  public volatile boolean isThreadProcessing;
  public volatile boolean isTeardown;

  /** Runs one queued job; a job's failure does not stop the queue. */
  public void tryExecuteRunnable(Runnable runnable) {
    try {
      if (isTeardown) return;
      runnable.run();
    } catch (Throwable t) {
      // a failed job is dropped
    }
  }
}
