// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), which needs a Facebook
// account and its servers: the login screen. It logs the local account in at once and finishes
// with a result carrying an access token for it, for the app's own login with its server.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import java.util.UUID;

public class FacebookActivity extends Activity {
  public static final String LOCAL_USER_ID = "local-facebook-user";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent result = new Intent();
    result.putExtra("access_token", "local-facebook-token-" + UUID.randomUUID());
    result.putExtra("user_id", LOCAL_USER_ID);
    result.putExtra("expires_in", 60L * 60 * 24 * 60);
    setResult(RESULT_OK, result);
    finish();
  }
}
