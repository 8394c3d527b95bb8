// Stand-in for Google Play Billing (com.android.billingclient:billing), which needs the Play Store:
// the account ids the app attached to a purchase.
package com.android.billingclient.api;

public final class AccountIdentifiers {
  private final String obfuscatedAccountId;

  AccountIdentifiers(String obfuscatedAccountId) {
    this.obfuscatedAccountId = obfuscatedAccountId;
  }

  public String getObfuscatedAccountId() {
    return obfuscatedAccountId;
  }
}
