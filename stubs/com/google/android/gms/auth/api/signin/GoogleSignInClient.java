// Stand-in for Google Play services auth (com.google.android.gms:play-services-auth): Google
// sign-in: the client. Its sign-in intent opens the sign-in screen (SignInHubActivity) and carries
// the local account as a finished sign-in would return it; revoking access signs that account out.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
  static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

  private final Context context;
  private final GoogleSignInOptions options;

  GoogleSignInClient(Context context, GoogleSignInOptions options) {
    this.context = context;
    this.options = options;
  }

  public Intent getSignInIntent() {
    GoogleSignInAccount account = GoogleSignInAccount.signInLocal(options);
    Intent intent = new Intent(ACTION_SIGN_IN).setClass(context, SignInHubActivity.class);
    intent.putExtra(GoogleSignIn.EXTRA_ID, account.getId());
    intent.putExtra(GoogleSignIn.EXTRA_EMAIL, account.getEmail());
    intent.putExtra(GoogleSignIn.EXTRA_ID_TOKEN, account.getIdToken());
    intent.putExtra(GoogleSignIn.EXTRA_AUTH_CODE, account.getServerAuthCode());
    return intent;
  }

  public Task<Void> revokeAccess() {
    GoogleSignIn.lastSignedIn = null;
    return Tasks.forResult(null);
  }
}
