/*
 * Consent-form dismissal callback whose branch is picked by the kind number given at construction.
 * Kind 0 reads MainActivity's static consent state, and every kind then returns without inspecting
 * the FormError.
 */
package com.alvozo.app.ui.main;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final int kind;

    public ConsentDismissListener(int kind) {
        this.kind = kind;
    }

    private final void handleDismissError(FormError formError) {}

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        switch (kind) {
            case 0:
                {
                    int consentState = MainActivity.consentState;
                    return;
                }
            default:
                return;
        }
    }
}
