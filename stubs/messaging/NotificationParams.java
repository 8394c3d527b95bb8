// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging): the notification
// fields of a push message, read from its data bundle under their "gcm.n." keys. No push arrives
// here, so only a message the app builds itself is read.
package messaging;

import android.os.Bundle;
import org.json.JSONArray;
import org.json.JSONException;

public final class NotificationParams {
  private final Bundle data;

  public NotificationParams(Bundle data) {
    this.data = data;
  }

  public String getString(String key) {
    return data.getString(key);
  }

  /** The resource name of the key's localized text ("<key>_loc_key"). */
  public String getLocalizationKey(String key) {
    return getString(key + "_loc_key");
  }

  /** The format arguments of the key's localized text ("<key>_loc_args", a JSON array), or null. */
  public Object[] getLocalizationArgs(String key) {
    String json = getString(key + "_loc_args");
    if (json == null) {
      return null;
    }
    try {
      JSONArray array = new JSONArray(json);
      Object[] args = new Object[array.length()];
      for (int i = 0; i < args.length; i++) {
        args[i] = array.opt(i);
      }
      return args;
    } catch (JSONException e) {
      return null;
    }
  }

  /** The key's value as a number, or null when it is missing or not a number. */
  public Integer getInteger(String key) {
    String value = getString(key);
    if (value == null) {
      return null;
    }
    try {
      return Integer.valueOf(value);
    } catch (NumberFormatException e) {
      return null;
    }
  }

  /** Whether the key holds "1" or "true". */
  public boolean getBoolean(String key) {
    String value = getString(key);
    return "1".equals(value) || Boolean.parseBoolean(value);
  }

  /** The key without its "gcm.n." prefix, as it is logged. */
  public static String formatKey(String key) {
    return key.startsWith("gcm.n.") ? key.substring(6) : key;
  }

  /** The vibration timings ("gcm.n.vibrate_timings", a JSON array of milliseconds), or null. */
  public long[] parseTimings() {
    String json = getString("gcm.n.vibrate_timings");
    if (json == null) {
      return null;
    }
    try {
      JSONArray array = new JSONArray(json);
      long[] timings = new long[array.length()];
      for (int i = 0; i < timings.length; i++) {
        timings[i] = array.getLong(i);
      }
      return timings;
    } catch (JSONException e) {
      return null;
    }
  }

  /** The light settings ("gcm.n.light_settings": color, on and off milliseconds), or null. */
  public int[] parseSettings() {
    String json = getString("gcm.n.light_settings");
    if (json == null) {
      return null;
    }
    try {
      JSONArray array = new JSONArray(json);
      if (array.length() != 3) {
        return null;
      }
      return new int[] {android.graphics.Color.parseColor(array.getString(0)), array.getInt(1), array.getInt(2)};
    } catch (JSONException | IllegalArgumentException e) {
      return null;
    }
  }
}
