// Stand-in for the Sensors Data analytics SDK (com.sensorsdata.analytics.android.sdk.util):
// the device-id helpers the app's analytics set-up calls.
package com.sensorsdata.analytics.android.sdk.util;

import android.content.Context;
import android.provider.Settings;

public final class SensorsDataUtils {
  private SensorsDataUtils() {}

  /** The device's Android ID, or "" when it can't be read. */
  public static String getIdentifier(Context context) {
    try {
      String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
      return id == null ? "" : id;
    } catch (RuntimeException e) {
      return "";
    }
  }

  /** False for a blank id and for the ids that many devices share. */
  public static boolean isValidAndroidId(String androidId) {
    if (androidId == null || androidId.trim().isEmpty()) return false;
    String id = androidId.trim().toLowerCase(java.util.Locale.ROOT);
    return !id.equals("9774d56d682e549c") && !id.equals("0123456789abcdef") && !id.matches("0+");
  }
}
