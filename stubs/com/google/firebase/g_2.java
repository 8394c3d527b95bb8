// Stand-in for Firebase's app object (com.google.firebase:firebase-common, FirebaseApp): the one
// default app; automatic data collection is off, so nothing is collected or sent.
package com.google.firebase;

public final class g_2 {
  private static final g_2 INSTANCE = new g_2();

  private g_2() {}

  /** The default app. */
  public static g_2 c() {
    return INSTANCE;
  }

  /** Whether automatic data collection is on. */
  public boolean g() {
    return false;
  }
}
