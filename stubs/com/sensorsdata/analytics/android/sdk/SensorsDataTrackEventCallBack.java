// Stand-in for the Sensors Data analytics SDK (com.sensorsdata.analytics.android.sdk): the filter
// asked before an event is tracked; false drops the event.
package com.sensorsdata.analytics.android.sdk;

import org.json.JSONObject;

public interface SensorsDataTrackEventCallBack {
  boolean onTrackEvent(String eventName, JSONObject eventProperties);
}
