// Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk), which needs the LINE app or account:
// the one-time set-up of the key that the SDK's token store is encrypted with. No token store is
// kept here, so there is nothing to set up.
package com.linecorp.linesdk.internal;

import android.content.Context;

public final class EncryptorHolder {
  private EncryptorHolder() {}

  public static void initializeOnWorkerThread(Context context) {}
}
