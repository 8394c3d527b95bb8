// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), which needs a Facebook
// account and its servers: the login manager's callback for the login screen's result.
package com.facebook.login;

import android.content.Intent;
import com.facebook.internal.h_2;

public class t_2 implements h_2 {
  private final v_2 loginManager;

  public t_2(v_2 loginManager) {
    this.loginManager = loginManager;
  }

  @Override
  public boolean a(int resultCode, Intent data) {
    return loginManager.onActivityResult(resultCode, data);
  }
}
