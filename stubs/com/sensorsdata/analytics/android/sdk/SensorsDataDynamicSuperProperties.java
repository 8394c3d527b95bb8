// Stand-in for the Sensors Data analytics SDK (com.sensorsdata.analytics.android.sdk): supplies
// properties added to every event at the time it is tracked.
package com.sensorsdata.analytics.android.sdk;

import org.json.JSONObject;

public interface SensorsDataDynamicSuperProperties {
  JSONObject getDynamicSuperProperties();
}
