// Stand-in for Google's data transport runtime (com.google.android.datatransport:transport-runtime):
// only the conditions an upload job may wait for, which the project's own scheduler config holds.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public abstract class SchedulerConfig {
  public enum Flag {
    NETWORK_UNMETERED,
    DEVICE_IDLE,
    DEVICE_CHARGING
  }
}
