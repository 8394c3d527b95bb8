// Stand-in for the Play Install Referrer library (com.android.installreferrer), which needs the
// Play Store: told when the connection to the referrer service is set up or lost.
package com.android.installreferrer.api;

public interface InstallReferrerStateListener {
  void onInstallReferrerSetupFinished(int responseCode);

  void onInstallReferrerServiceDisconnected();
}
