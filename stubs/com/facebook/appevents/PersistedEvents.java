// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), which needs a Facebook
// account and its servers: app events kept across launches, by token and app id (none are kept
// here).
package com.facebook.appevents;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PersistedEvents {
  private final HashMap<AccessTokenAppIdPair, List<AppEvent>> events = new HashMap<>();

  public Set<Map.Entry<AccessTokenAppIdPair, List<AppEvent>>> entrySet() {
    return events.entrySet();
  }
}
