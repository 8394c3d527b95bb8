// Stand-in for the Google ID library (com.google.android.libraries.identity.googleid:googleid):
// thrown when a credential's data does not hold a Google ID token.
package com.google.android.libraries.identity.googleid;

public class GoogleIdTokenParsingException extends Exception {
  public GoogleIdTokenParsingException(Throwable cause) {
    super(cause);
  }
}
