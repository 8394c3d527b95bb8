// Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk), which needs the LINE app or account:
// the credential a LINE login gives.
package com.linecorp.linesdk;

public class LineCredential {
  private final LineAccessToken accessToken;

  public LineCredential(String accessToken) {
    this.accessToken = new LineAccessToken(accessToken);
  }

  public LineAccessToken getAccessToken() {
    return accessToken;
  }
}
