// Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk), which needs the LINE app or account:
// a permission a LINE login asks for, by its code.
package com.linecorp.linesdk;

public class Scope {
  public static final Scope PROFILE = new Scope("profile");
  public static final Scope OPENID_CONNECT = new Scope("openid");

  private final String code;

  private Scope(String code) {
    this.code = code;
  }

  @Override
  public String toString() {
    return code;
  }
}
