// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), which needs a Facebook
// account and its servers: the login manager (f.c() is the shared one): its settings (a_4 login
// behavior, b audience, c_3 preferences, d auth type, e target app). A login result from the login
// screen becomes the current access token.
package com.facebook.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.e_2;
import java.util.Date;
import java.util.Map;

public class v_2 {
  public static final Companion f = new Companion();
  private static volatile v_2 instance;

  public static final class Companion {
    public v_2 c() {
      synchronized (v_2.class) {
        if (instance == null) instance = new v_2();
        return instance;
      }
    }
  }

  public final LoginBehavior a_4 = LoginBehavior.NATIVE_WITH_FALLBACK;
  public final DefaultAudience b = DefaultAudience.FRIENDS;
  public final SharedPreferences c_3;
  public final String d = "rerequest";
  public final LoginTargetApp e = LoginTargetApp.FACEBOOK;

  private v_2() {
    this.c_3 = FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.loginManager", Context.MODE_PRIVATE);
  }

  /** Reports a finished login; login records nothing. */
  public static void a(Context context, LoginClient.Result.Code code, Map<String, String> loggingExtras,
      Exception exception, boolean wasLoginActivityTried, LoginClient.Request request) {}

  /** Takes the login screen's result: on success its access token becomes the current one. */
  boolean onActivityResult(int resultCode, Intent data) {
    if (resultCode != Activity.RESULT_OK || data == null || data.getStringExtra("access_token") == null) {
      return resultCode == Activity.RESULT_CANCELED;
    }
    long expiresIn = data.getLongExtra("expires_in", 0L);
    AccessToken token = new AccessToken(
        data.getStringExtra("access_token"),
        data.getStringExtra("user_id"),
        new Date(System.currentTimeMillis() + expiresIn * 1000));
    e_2.f.r().c(token, true);
    return true;
  }
}
