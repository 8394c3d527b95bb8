// Stand-in for Firebase Installations (com.google.firebase:firebase-installations): the outcome
// kinds of an installation-token request.
package com.google.firebase.installations.remote;

public abstract class TokenResult {
  public enum ResponseCode {
    OK,
    BAD_CONFIG,
    AUTH_ERROR
  }
}
