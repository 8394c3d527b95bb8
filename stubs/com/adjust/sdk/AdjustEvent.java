// Stand-in for the Adjust attribution SDK (com.adjust.sdk:adjust-android): attribution records
// nothing anywhere: an event and its partner parameters, kept only on the object.
package com.adjust.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class AdjustEvent {
  final String eventToken;
  final Map<String, String> partnerParameters = new LinkedHashMap<>();

  public AdjustEvent(String eventToken) {
    this.eventToken = eventToken;
  }

  public void addPartnerParameter(String key, String value) {
    partnerParameters.put(key, value);
  }
}
