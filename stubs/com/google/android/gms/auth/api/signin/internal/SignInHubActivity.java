// Stand-in for Google Play services auth (com.google.android.gms:play-services-auth): Google
// sign-in: the sign-in screen that the client's sign-in intent opens. It signs the local account
// in at once and finishes with a result carrying that account, as the library's screen returns it.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SignInHubActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setResult(RESULT_OK, new Intent().putExtras(getIntent()));
    finish();
  }
}
