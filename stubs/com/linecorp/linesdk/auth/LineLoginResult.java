// Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk), which needs the LINE app or account:
// the outcome of a LINE login.
package com.linecorp.linesdk.auth;

import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineCredential;

public class LineLoginResult {
  private final LineApiResponseCode responseCode;
  private final LineCredential lineCredential;

  LineLoginResult(LineApiResponseCode responseCode, LineCredential lineCredential) {
    this.responseCode = responseCode;
    this.lineCredential = lineCredential;
  }

  public LineApiResponseCode getResponseCode() {
    return responseCode;
  }

  public LineCredential getLineCredential() {
    return lineCredential;
  }
}
