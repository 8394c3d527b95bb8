// Stand-in for the Google ID library (com.google.android.libraries.identity.googleid:googleid,
// Google's repository only): the Credential Manager option that asks for Sign in with Google for
// the app's server client id.
package com.google.android.libraries.identity.googleid;

import android.os.Bundle;
import androidx.credentials.GetCustomCredentialOption;

public class GetSignInWithGoogleOption extends GetCustomCredentialOption {
  static final String BUNDLE_KEY_SERVER_CLIENT_ID =
      "com.google.android.libraries.identity.googleid.BUNDLE_KEY_SERVER_CLIENT_ID";

  private GetSignInWithGoogleOption(String serverClientId) {
    super(GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, data(serverClientId), data(serverClientId), false);
  }

  private static Bundle data(String serverClientId) {
    Bundle bundle = new Bundle();
    bundle.putString(BUNDLE_KEY_SERVER_CLIENT_ID, serverClientId);
    return bundle;
  }

  public static final class Builder {
    private final String serverClientId;

    public Builder(String serverClientId) {
      this.serverClientId = serverClientId;
    }

    public GetSignInWithGoogleOption build() {
      return new GetSignInWithGoogleOption(serverClientId);
    }
  }
}
