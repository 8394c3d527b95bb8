// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), which needs a Facebook
// account and its servers: one app event.
package com.facebook.appevents;

public class AppEvent {
  private final String name;

  public AppEvent(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }
}
