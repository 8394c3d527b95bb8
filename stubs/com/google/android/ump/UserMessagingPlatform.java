// Stand-in for the User Messaging Platform (com.google.android.ump), which needs Play services:
// consent. No consent form is required here, so none is shown; each call answers at once and
// records nothing.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public final class UserMessagingPlatform {
  private UserMessagingPlatform() {}

  public interface OnConsentFormLoadSuccessListener {
    void onConsentFormLoadSuccess(ConsentForm consentForm);
  }

  public static ConsentInformation getConsentInformation(Context context) {
    return ConsentInformation.INSTANCE;
  }

  /** No form is required, so the listener hears at once that the (unshown) form was dismissed without error. */
  public static void loadAndShowConsentFormIfRequired(
      Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
    listener.onConsentFormDismissed(null);
  }

  /** No privacy-options form is required here; the listener is told so at once. */
  public static void showPrivacyOptionsForm(
      Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
    listener.onConsentFormDismissed(
        new FormError(FormError.ErrorCode.INVALID_OPERATION, "Privacy options form is not required."));
  }
}
