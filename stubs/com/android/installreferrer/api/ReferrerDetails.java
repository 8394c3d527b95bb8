// Stand-in for the Play Install Referrer library (com.android.installreferrer), which needs the
// Play Store: the install referrer the service answered.
package com.android.installreferrer.api;

import android.os.Bundle;

public class ReferrerDetails {
  private final Bundle bundle;

  public ReferrerDetails(Bundle bundle) {
    this.bundle = bundle;
  }

  public String getInstallReferrer() {
    return bundle.getString("install_referrer");
  }
}
