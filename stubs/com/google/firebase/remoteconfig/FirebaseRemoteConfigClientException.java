// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config): a client-side failure
// of Remote Config.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigClientException extends Exception {
  public FirebaseRemoteConfigClientException(String detailMessage, Throwable cause) {
    super(detailMessage, cause);
  }
}
