// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), which needs a Facebook
// account and its servers: the request codes the SDK's screens answer under.
package com.facebook.internal;

public final class CallbackManagerImpl {
  private CallbackManagerImpl() {}

  public enum RequestCodeOffset {
    Login(0),
    Share(1);

    private final int offset;

    RequestCodeOffset(int offset) {
      this.offset = offset;
    }

    public int toRequestCode() {
      return 0xface + offset;
    }
  }
}
