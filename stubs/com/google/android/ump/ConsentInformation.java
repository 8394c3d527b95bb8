// Stand-in for the User Messaging Platform (com.google.android.ump), which needs Play services:
// the consent status. The update succeeds at once and no privacy options are required.
package com.google.android.ump;

import android.app.Activity;

public final class ConsentInformation {
  static final ConsentInformation INSTANCE = new ConsentInformation();

  private ConsentInformation() {}

  public enum PrivacyOptionsRequirementStatus {
    UNKNOWN,
    NOT_REQUIRED,
    REQUIRED
  }

  public interface OnConsentInfoUpdateSuccessListener {
    void onConsentInfoUpdateSuccess();
  }

  public interface OnConsentInfoUpdateFailureListener {
    void onConsentInfoUpdateFailure(FormError formError);
  }

  public void requestConsentInfoUpdate(
      Activity activity,
      ConsentRequestParameters params,
      OnConsentInfoUpdateSuccessListener onSuccess,
      OnConsentInfoUpdateFailureListener onFailure) {
    onSuccess.onConsentInfoUpdateSuccess();
  }

  public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
    return PrivacyOptionsRequirementStatus.NOT_REQUIRED;
  }
}
