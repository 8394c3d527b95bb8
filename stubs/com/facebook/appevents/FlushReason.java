// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), which needs a Facebook
// account and its servers: why app events are flushed.
package com.facebook.appevents;

public enum FlushReason {
  EXPLICIT,
  TIMER,
  SESSION_CHANGE,
  PERSISTED_EVENTS,
  EVENT_THRESHOLD,
  EAGER_FLUSHING_EVENT
}
