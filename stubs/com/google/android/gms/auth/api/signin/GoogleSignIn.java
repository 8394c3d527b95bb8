// Stand-in for Google Play services auth (com.google.android.gms:play-services-auth): Google
// sign-in: the entry point. The account read back from a sign-in result becomes the last
// signed-in account of this process.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
  static final String EXTRA_ID = "googleSignInAccount.id";
  static final String EXTRA_EMAIL = "googleSignInAccount.email";
  static final String EXTRA_ID_TOKEN = "googleSignInAccount.idToken";
  static final String EXTRA_AUTH_CODE = "googleSignInAccount.serverAuthCode";

  static volatile GoogleSignInAccount lastSignedIn;

  private GoogleSignIn() {}

  public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
    return new GoogleSignInClient(context, options);
  }

  public static GoogleSignInAccount getLastSignedInAccount(Context context) {
    return lastSignedIn;
  }

  /** The account a sign-in result carries; fails when the result holds none (sign-in canceled). */
  public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
    if (data == null || data.getStringExtra(EXTRA_ID) == null) {
      return Tasks.forException(new IllegalStateException("Sign-in was canceled"));
    }
    GoogleSignInAccount account = new GoogleSignInAccount(
        data.getStringExtra(EXTRA_ID),
        data.getStringExtra(EXTRA_EMAIL),
        data.getStringExtra(EXTRA_ID_TOKEN),
        data.getStringExtra(EXTRA_AUTH_CODE));
    lastSignedIn = account;
    return Tasks.forResult(account);
  }
}
