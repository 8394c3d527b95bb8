// Stand-in for the User Messaging Platform (com.google.android.ump), which needs Play services:
// a consent form (never loaded here) and the listener told when one is dismissed.
package com.google.android.ump;

public interface ConsentForm {
  interface OnConsentFormDismissedListener {
    void onConsentFormDismissed(FormError formError);
  }
}
