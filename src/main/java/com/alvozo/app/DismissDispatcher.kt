/*
 * Routes a dialog's dismissal by the kind fixed at construction: 0 does nothing, 2 reports a
 * cancelled Google sign-in to the auth fragment's view model, and kinds above 2 forward to the
 * dispatcher held by an ad dialog controller.
 */
package com.alvozo.app

import android.content.DialogInterface
import app.ads.AdDialogController
import com.vungle.ads.internal.presenter.NativeAdPresenter
import group.deny.snsauth.AuthFragment
import group.deny.snsauth.AuthType
import group.deny.snsauth.CanceledResult

class DismissDispatcher(
    val target: Any,
    val kind: Int,
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        // Target must have the type its kind casts to, or this throws; a null holder skips the
        // forward.
        when (kind) {
            0 -> {
                // nothing to do for the action dialog
            }
            1 -> NativeAdPresenter.b(target as NativeAdPresenter, dialog)
            2 -> {
                val frag = target as AuthFragment
                frag.viewModel.addAuthCallback(CanceledResult(12501, AuthType.AUTH_TYPE_GOOGLE))
            }
            else -> ((target as AdDialogController).callbackHolder as DismissDispatcher?)?.onDismiss(dialog)
        }
    }
}
