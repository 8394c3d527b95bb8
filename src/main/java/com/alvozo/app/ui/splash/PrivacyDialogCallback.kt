package com.alvozo.app.ui.splash

import android.view.View

/**
 * The privacy dialog's buttons: kind 0 agrees, any other disagrees. The answer goes to the
 * dialog's callback; the dialog stays up until the splash has logged in (SplashCallback).
 */
class PrivacyDialogCallback(private val dialog: PrivacyAgreementDialog, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.callback?.handleSplashAction(kind == 0)
    }
}
