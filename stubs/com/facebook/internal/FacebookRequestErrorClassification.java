// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), which needs a Facebook
// account and its servers: how Graph API error codes are classified (e: the default one).
package com.facebook.internal;

import java.util.Map;
import java.util.Set;

public final class FacebookRequestErrorClassification {
  public static FacebookRequestErrorClassification e;

  final Map<Integer, Set<Integer>> otherErrors;
  final Map<Integer, Set<Integer>> transientErrors;
  final Map<Integer, Set<Integer>> loginRecoverableErrors;

  public FacebookRequestErrorClassification(
      Map<Integer, Set<Integer>> otherErrors,
      Map<Integer, Set<Integer>> transientErrors,
      Map<Integer, Set<Integer>> loginRecoverableErrors,
      String otherRecoveryMessage,
      String transientRecoveryMessage,
      String loginRecoverableRecoveryMessage) {
    this.otherErrors = otherErrors;
    this.transientErrors = transientErrors;
    this.loginRecoverableErrors = loginRecoverableErrors;
  }
}
