// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), which needs a Facebook
// account and its servers: the access-token manager (f.r() is the shared one): it holds the
// current token; a() would refresh it, which needs the servers, so it keeps it as it is.
package com.facebook;

public class e_2 {
  public static final Companion f = new Companion();
  private static final e_2 INSTANCE = new e_2();

  public static final class Companion {
    public e_2 r() {
      return INSTANCE;
    }
  }

  public void a() {}

  public void c(AccessToken token, boolean saveToCache) {
    AccessToken.setCurrentAccessToken(token);
  }
}
