/*
 * Dispatches the results of a Facebook sign-in for FacebookLoginDialog, and caseIndex picks the
 * role each instance plays. Case 0 receives the token map and auth type after a successful
 * sign-in. Case 1 handles a failure that calls c.O with the sign-in-failed string, and any other
 * value handles a failure without it. Every failure branch dismisses the dialog's presenter and
 * records a failed Facebook login in SensorsAnalytics.
 */
package com.alvozo.app.ui.login

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.hotbuku.hotbuku.R
import com.xm.analytics.SensorsAnalytics
import functions.TwoArgCallback
import group.deny.snsauth.AuthType

class FacebookAuthCallback(
    private val caseIndex: Int,
    private val dialog: FacebookLoginDialog
) : TwoArgCallback {

    /**
     * Always returns Unit. Each branch casts arg1 and arg2 to its own types, so the caller must
     * pass arguments that match the configured caseIndex or a ClassCastException is thrown.
     */
    override fun invoke(arg1: Any?, arg2: Any?): Any {
        when (caseIndex) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val data = arg1 as Map<String?, String?>
                val snsAuthType = arg2 as AuthType
                // Other auth types reaching this branch are ignored. A missing or null "token"
                // entry is passed to signInWithFacebook as an empty string.
                when (snsAuthType) {
                    AuthType.AUTH_TYPE_FACEBOOK -> {
                        // The local broadcast goes out before sign-in starts, so receivers get it
                        // whether or not signInWithFacebook later succeeds.
                        LocalBroadcastManager.getInstance(dialog.requireContext())
                            .sendBroadcast(Intent("facebook.profile.Request"))
                        dialog.loginViewModelLazy.value.signInWithFacebook(data["token"] ?: "")
                    }

                    else -> {}
                }
            }

            1 -> {
                val errorCode = arg1 as Int
                dialog.presenter.dismiss()
                com.bumptech.glide.c.O(
                    dialog.requireContext(),
                    dialog.getString(R.string.sign_in_failed)
                )
                // The error type is "t~" plus the code, so code 3 gives "t~3". The else branch
                // logs the same way without calling c.O.
                SensorsAnalytics.trackLogin(
                    method = "facebook",
                    source = dialog.source,
                    success = false,
                    errorType = "t~" + errorCode
                )
            }

            else -> {
                val errorCode = arg1 as Int
                dialog.presenter.dismiss()
                SensorsAnalytics.trackLogin(
                    method = "facebook",
                    source = dialog.source,
                    success = false,
                    errorType = "t~" + errorCode
                )
            }
        }
        return Unit
    }
}
