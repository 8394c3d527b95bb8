// Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk), which needs the LINE app or account:
// reads the result that the login screen (LineAuthenticationActivity) finished with.
package com.linecorp.linesdk.auth;

import android.content.Intent;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineCredential;

public final class LineLoginApi {
  private LineLoginApi() {}

  /** SUCCESS with the account's access token, or CANCEL when the screen gave none. */
  public static LineLoginResult getLoginResultFromIntent(Intent intent) {
    String token = intent == null ? null : intent.getStringExtra("line_access_token");
    if (token == null) return new LineLoginResult(LineApiResponseCode.CANCEL, null);
    return new LineLoginResult(LineApiResponseCode.SUCCESS, new LineCredential(token));
  }
}
