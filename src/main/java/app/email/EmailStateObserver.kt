/*
 * Applies a LiveData value to one of three targets chosen by kind: kind 0 drives
 * BindEmailFragment's three pages, kind 1 drives ChangeEmailFragment's two pages, and any other
 * kind dispatches an AuthResult to an AuthManager's callbacks. Page changes slide the incoming
 * page in and the outgoing page out, then reset that page's fields and reattach its click
 * listeners. On each page change the fragment's listeners are replaced, so a page's buttons act
 * according to the most recent state. The auth branch clears the pending result after dispatching
 * it.
 */
package app.email

import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.lifecycle.Observer
import com.hotbuku.hotbuku.R
import com.alvozo.app.ui.settings.email.EmailState
import group.deny.snsauth.AuthManager
import group.deny.snsauth.AuthResult
import group.deny.snsauth.CanceledResult
import group.deny.snsauth.FailureResult
import group.deny.snsauth.SucceedResult
import app.common.util.maskEmail
import app.emailbind.ChangeEmailClickListener
import app.emailbind.ChangeEmailFragment

/**
 * The object passed in is cast according to kind, so a mismatched pair fails with
 * ClassCastException on the first value.
 */
class EmailStateObserver(val f: Any, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val b = f as BindEmailFragment
                // A null state reaches the else branch and throws NoWhenBranchMatchedException.
                val result = value as EmailState?
                when (result) {
                    EmailState.INPUT_EMAIL -> {
                        // Going back from verify code: the email page is GONE, so it slides in
                        // from the left and the visible verify page slides out right; otherwise
                        // the password page is the one removed.
                        if (b.mInputEmailRoot.root.visibility == View.GONE) {
                            b.slideInFromLeft(b.mInputEmailRoot.root)
                            if (b.mVerifyCodeRoot.root.visibility == View.VISIBLE) {
                                b.slideOutToRight(b.mVerifyCodeRoot.root)
                            } else {
                                b.slideOutToRight(b.mSetPwdRoot.root)
                            }
                        }

                        b.mInputEmailRoot.description.text = b.getString(R.string.email_enter_your_email_des)

                        b.mInputEmailRoot.clearButton.setOnClickListener(
                            EmailBindClickListener(
                                b,
                                0
                            )
                        )
                        // Enabled only when the email field already holds text, so returning to
                        // this page keeps the button consistent with the field.
                        b.mInputEmailRoot.sendCodeButton.isEnabled = !b.mInputEmailRoot.editEmail.text.isNullOrEmpty()
                        b.mInputEmailRoot.sendCodeButton.setOnClickListener(
                            EmailBindClickListener(
                                b,
                                1
                            )
                        )
                    }

                    EmailState.VERIFY_CODE -> {
                        b.slideInFromRight(b.mVerifyCodeRoot.root)
                        b.slideOutToLeft(b.mInputEmailRoot.root)
                        // The password page is hidden with no animation; only the email page
                        // slides out.
                        b.mSetPwdRoot.root.visibility = View.GONE
                        b.mVerifyCodeRoot.btnContinue.isClickable = true
                        b.mVerifyCodeRoot.editEmailCode.requestFocus()
                        // The code field is emptied and both paint colours reset to the accent
                        // colour, so a code entered on an earlier visit is not kept.
                        b.mVerifyCodeRoot.editEmailCode.text?.clear()
                        b.mVerifyCodeRoot.editEmailCode.highlightPaintColor = b.resources.getColor(R.color.colorAccent)
                        b.mVerifyCodeRoot.editEmailCode.textPaintColor = b.resources.getColor(R.color.colorAccent)

                        b.mVerifyCodeRoot.verifyCodeDes.text =
                            b.getString(R.string.email_verify_code_des, b.email.maskEmail())
                        b.mVerifyCodeRoot.btnContinue.setOnClickListener(
                            EmailBindClickListener(
                                b,
                                4
                            )
                        )
                    }

                    EmailState.SET_PWD -> {
                        b.slideInFromRight(b.mSetPwdRoot.root)
                        b.slideOutToLeft(b.mVerifyCodeRoot.root)
                        b.mInputEmailRoot.root.visibility = View.GONE
                        b.mSetPwdRoot.btnComplete.isClickable = true
                        // bindEmail type
                        if (b.codeType == "bind") {
                            b.mSetPwdRoot.setPwdDes.visibility = View.VISIBLE
                            b.mSetPwdRoot.setPwdTitle.text = b.getString(R.string.email_set_pwd)
                        } else {
                            b.mSetPwdRoot.setPwdDes.visibility = View.GONE
                            b.mSetPwdRoot.setPwdTitle.text = b.getString(R.string.email_set_new_pwd)
                        }
                        b.mSetPwdRoot.editPwd.requestFocus()
                        // The field is cleared and forced back to masked text with the hide icon,
                        // so the visibility toggle starts hidden on each visit.
                        b.mSetPwdRoot.editPwd.text?.clear()
                        b.mSetPwdRoot.editPwd.transformationMethod = PasswordTransformationMethod.getInstance()
                        b.mSetPwdRoot.pwdSwitch.setImageResource(R.drawable.ic_email_input_hide_pwd)
                        b.mSetPwdRoot.pwdSwitch.setOnClickListener(
                            EmailBindClickListener(
                                b,
                                2
                            )
                        )
                        b.mSetPwdRoot.btnComplete.setOnClickListener(
                            EmailBindClickListener(
                                b,
                                3
                            )
                        )
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            // ChangeEmailFragment has no password page; SET_PWD and null fall through to the empty
            // else and change nothing.
            1 -> {
                val b = f as ChangeEmailFragment
                val result = value as EmailState?
                when (result) {
                    EmailState.INPUT_EMAIL -> {
                        // if the input page isn't shown, slide it in from the left
                        if (b.mInputEmailRoot.root.visibility == View.GONE) {
                            b.slideInFromLeft(b.mInputEmailRoot.root)
                            b.slideOutToRight(b.mVerifyCodeRoot.root)
                        }
                        b.mInputEmailRoot.editCurrentEmail.requestFocus()
                        b.mInputEmailRoot.btnSendCode.isClickable = true
                        // Enabled only when both the new and the current email fields are
                        // non-empty; one empty field keeps it disabled.
                        b.mInputEmailRoot.btnSendCode.isEnabled =
                            b.mInputEmailRoot.editNewEmail.text.toString().isNotEmpty() && b.mInputEmailRoot.editCurrentEmail.text.toString().isNotEmpty()

                        b.mInputEmailRoot.btnSendCode.setOnClickListener(
                            ChangeEmailClickListener(
                                b,
                                2
                            )
                        )
                    }

                    EmailState.VERIFY_CODE -> {
                        b.slideInFromRight(b.mVerifyCodeRoot.root)
                        b.slideOutToLeft(b.mInputEmailRoot.root)
                        b.mVerifyCodeRoot.editEmailCode.requestFocus()
                        b.mVerifyCodeRoot.btnContinue.isClickable = true
                        b.mVerifyCodeRoot.editEmailCode.text?.clear()
                        b.mVerifyCodeRoot.editEmailCode.highlightPaintColor = b.resources.getColor(R.color.colorAccent)
                        b.mVerifyCodeRoot.editEmailCode.textPaintColor = b.resources.getColor(R.color.colorAccent)

                        // The masked current email is shown here, not the new one.
                        b.mVerifyCodeRoot.verifyCodeDes.text =
                            b.getString(R.string.email_verify_code_des, b.currentEmail.maskEmail())

                        b.mVerifyCodeRoot.btnContinue.setOnClickListener(
                            ChangeEmailClickListener(
                                b,
                                1
                            )
                        )
                    }

                    else -> {}
                }
            }

            else -> {
                var c: AuthManager = f as AuthManager
                val result = value as AuthResult?
                if (result != null) {
                    when (result) {
                        is SucceedResult -> {
                            // Each callback is optional; if it is not set, the result is dropped
                            // without error.
                            c.onSuccess?.invoke(
                                result.token,
                                result.authType
                            )
                        }

                        is CanceledResult -> {
                            c.onCancel?.invoke(
                                result.errorCode,
                                result.authType
                            )
                        }

                        is FailureResult -> {
                            c.onFailure?.invoke(
                                result.errorCode,
                                result.authType
                            )
                        }

                        else -> {}
                    }
                    // the result has been handled, clear it
                    c.getAuthFragment().viewModel.callbacks.value = null
                }
            }
        }
    }
}
