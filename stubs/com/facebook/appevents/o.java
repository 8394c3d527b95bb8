// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), which needs a Facebook
// account and its servers: the app events gathered for one token and app id (c); a(event) adds
// one.
package com.facebook.appevents;

import com.facebook.internal.j_2;
import java.util.ArrayList;
import java.util.List;

public class o {
  final j_2 attributionIdentifiers;
  final String anonymousAppDeviceGUID;
  public final List<AppEvent> c = new ArrayList<>();

  public o(j_2 attributionIdentifiers, String anonymousAppDeviceGUID) {
    this.attributionIdentifiers = attributionIdentifiers;
    this.anonymousAppDeviceGUID = anonymousAppDeviceGUID;
  }

  public synchronized void a(AppEvent event) {
    c.add(event);
  }
}
