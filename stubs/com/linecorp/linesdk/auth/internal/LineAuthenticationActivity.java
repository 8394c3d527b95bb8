// Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk), which needs the LINE app or account:
// the login screen. It logs the local account in at once and finishes with a result carrying that
// account and an access token for it, for the app's own login with its server.
package com.linecorp.linesdk.auth.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import com.linecorp.linesdk.auth.LineAuthenticationConfig;
import java.util.UUID;

public class LineAuthenticationActivity extends Activity {
  static final String LOCAL_USER_ID = "local-line-user";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    LineAuthenticationConfig config = getIntent().getParcelableExtra("authentication_config");
    if (config == null) {
      setResult(RESULT_CANCELED);
    } else {
      Intent result = new Intent();
      result.putExtra("line_user_id", LOCAL_USER_ID);
      result.putExtra("line_access_token", "local-line-token-" + UUID.randomUUID());
      setResult(RESULT_OK, result);
    }
    finish();
  }
}
