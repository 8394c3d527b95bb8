// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), which needs a Facebook
// account and its servers: the fragment that a login is started from.
package com.facebook.internal;

import androidx.fragment.app.Fragment;

public class FragmentWrapper {
  private final Fragment supportFragment;

  public FragmentWrapper(Fragment fragment) {
    this.supportFragment = fragment;
  }

  public Fragment getSupportFragment() {
    return supportFragment;
  }
}
