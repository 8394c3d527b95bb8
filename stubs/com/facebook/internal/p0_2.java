// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), which needs a Facebook
// account and its servers: small utilities of the SDK.
package com.facebook.internal;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import com.facebook.FacebookActivity;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

public final class p0_2 {
  private p0_2() {}

  /** Warns when FacebookActivity is not declared in the manifest. */
  public static void d(Context context) {
    try {
      ActivityInfo info = context.getPackageManager().getActivityInfo(
          new android.content.ComponentName(context, FacebookActivity.class), PackageManager.GET_ACTIVITIES);
      if (info != null) return;
    } catch (PackageManager.NameNotFoundException e) {
      // falls through to the warning
    }
    Log.w("Validate", "FacebookActivity is not declared in the AndroidManifest.xml.");
  }

  /** The strings of a JSON array. */
  public static ArrayList<String> g(JSONArray array) {
    ArrayList<String> list = new ArrayList<>();
    for (int i = 0; i < array.length(); i++) list.add(array.optString(i));
    return list;
  }

  /** The SHA-256 hex digest of the text, or null for null. */
  public static String M(String text) {
    if (text == null) return null;
    try {
      byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
      StringBuilder hex = new StringBuilder();
      for (byte b : digest) hex.append(String.format("%02x", b));
      return hex.toString();
    } catch (NoSuchAlgorithmException e) {
      return null;
    }
  }

  /** The map as a JSON object's text. */
  public static String D(Map<String, String> map) {
    return new JSONObject(map).toString();
  }

  /** The app's Facebook app id; throws when the manifest does not give one. */
  public static String m(Context context) {
    String id = FacebookSdk.getApplicationId();
    if (id == null) throw new FacebookException("No Facebook app id in the manifest (com.facebook.sdk.ApplicationId).");
    return id;
  }
}
