// Stand-in for the Sensors Data analytics SDK (com.sensorsdata.analytics.android.sdk): the
// interface a page implements to name itself for page-view events.
package com.sensorsdata.analytics.android.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public interface ScreenAutoTracker {
  String getScreenUrl();

  JSONObject getTrackProperties() throws JSONException;
}
