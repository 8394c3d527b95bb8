// Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk), which needs the LINE app or account:
// the access token of a LINE login.
package com.linecorp.linesdk;

public class LineAccessToken {
  private final String tokenString;

  LineAccessToken(String tokenString) {
    this.tokenString = tokenString;
  }

  public String getTokenString() {
    return tokenString;
  }
}
