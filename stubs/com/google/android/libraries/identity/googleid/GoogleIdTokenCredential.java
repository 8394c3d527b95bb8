// Stand-in for the Google ID library (com.google.android.libraries.identity.googleid:googleid,
// Google's repository only): the Google ID token credential that a Credential Manager response
// carries as a custom credential's data.
package com.google.android.libraries.identity.googleid;

import android.os.Bundle;
import androidx.credentials.CustomCredential;

public final class GoogleIdTokenCredential extends CustomCredential {
  public static final String TYPE_GOOGLE_ID_TOKEN_CREDENTIAL =
      "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL";
  static final String BUNDLE_KEY_ID = "com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID";
  static final String BUNDLE_KEY_ID_TOKEN =
      "com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN";

  private final String idToken;

  private GoogleIdTokenCredential(String idToken, Bundle data) {
    super(TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, data);
    this.idToken = idToken;
  }

  /** Reads the credential from a custom credential's data; throws when the data holds none. */
  public static GoogleIdTokenCredential createFrom(Bundle data) throws GoogleIdTokenParsingException {
    String id = data == null ? null : data.getString(BUNDLE_KEY_ID);
    String idToken = data == null ? null : data.getString(BUNDLE_KEY_ID_TOKEN);
    if (id == null || idToken == null) {
      throw new GoogleIdTokenParsingException(new IllegalArgumentException("No Google ID token in the credential data"));
    }
    return new GoogleIdTokenCredential(idToken, data);
  }

  public String getIdToken() {
    return idToken;
  }
}
