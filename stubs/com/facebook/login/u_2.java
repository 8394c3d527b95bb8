// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), which needs a Facebook
// account and its servers: login helpers: whether a permission publishes (e), the login logger
// for a context (a.d: none here, login records nothing) and the logging bundle of a login (b).
package com.facebook.login;

import android.content.Context;
import android.os.Bundle;

public final class u_2 {
  public static final Holder a = new Holder();

  private u_2() {}

  public static final class Holder {
    public LoginLogger d(Context context) {
      return null;
    }
  }

  public static boolean e(String permission) {
    return permission != null
        && (permission.startsWith("publish") || permission.startsWith("manage")
            || permission.equals("ads_management") || permission.equals("create_event") || permission.equals("rsvp_event"));
  }

  public static Bundle b(String authLoggerId) {
    Bundle bundle = new Bundle();
    bundle.putLong("1_timestamp_ms", System.currentTimeMillis());
    bundle.putString("0_auth_logger_id", authLoggerId);
    bundle.putString("3_method", "");
    bundle.putString("2_result", "");
    bundle.putString("5_error_message", "");
    bundle.putString("4_error_code", "");
    bundle.putString("6_extras", "");
    return bundle;
  }
}
