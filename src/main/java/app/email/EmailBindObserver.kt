/*
 * Reacts to observed values of the email bind screen, with index choosing among focusing the email
 * field, showing an error, the email text, a sent code, the code text, restoring the password
 * step, finishing, and the password text. Text cases cast the value to CharSequence and only
 * toggle visibility or enablement, while result cases undo the progress and unclickable state set
 * by EmailBindClickListener. The error case picks which step's controls to restore from the view
 * model's current emailState, so it relies on case 3 having advanced that state.
 */
package app.email

import android.graphics.Color
import android.util.Patterns
import android.view.View
import functions.Callback2
import app.common.util.AppUtils
import app.model.Message
import com.hotbuku.hotbuku.R
import com.alvozo.app.ui.settings.email.EmailState

// The index selects which observed value of the email flow this instance reacts to.
class EmailBindObserver(val fragment: BindEmailFragment, val index: Int) : Callback2 {
    override fun invoke(value: Any?) {
        when (index) {
            0 -> {
                fragment.inputEmailRoot.emailInput.requestFocus();
                org.spongycastle.i18n.a.w(fragment.inputEmailRoot.emailInput, true)
            }

            1 -> {
                // The cast throws if the observed value is not a Message.
                val message = value as Message
                // Restore the controls of the current step and show the error
                when (fragment.viewModel.emailState.value) {
                    EmailState.INPUT_EMAIL -> {
                        fragment.inputEmailRoot.emailLoadingProgress.visibility = View.GONE
                        fragment.inputEmailRoot.sendCodeText.text = fragment.getString(R.string.email_send_code)
                        fragment.inputEmailRoot.sendCodeButton.isClickable = true

                        com.bumptech.glide.c.O(fragment.requireContext(), AppUtils.getErrorHint(fragment.requireContext(), message.code, message.desc))
                    }
                    EmailState.VERIFY_CODE -> {
                        fragment.verifyCodeRoot.continueLoadingProgress.visibility = View.GONE
                        fragment.verifyCodeRoot.continueButton.isClickable = true

                        // Code 9055 paints the code input in a fixed color; case 4 resets it to
                        // the accent color once the input drops below 5 characters.
                        if (message.code == 9055) {
                            fragment.verifyCodeRoot.codeInput.highlightPaintColor = Color.parseColor("#FFFF6666")
                            fragment.verifyCodeRoot.codeInput.textPaintColor = Color.parseColor("#FFFF6666")
                        }

                        com.bumptech.glide.c.O(fragment.requireContext(), AppUtils.getErrorHint(fragment.requireContext(), message.code, message.desc))
                    }
                    EmailState.SET_PWD -> {
                        fragment.setPwdRoot.completeLoadingProgress.visibility = View.GONE
                        fragment.setPwdRoot.completeButton.isClickable = true

                        com.bumptech.glide.c.O(fragment.requireContext(), AppUtils.getErrorHint(fragment.requireContext(), message.code, message.desc))
                    }

                    else -> {
                    }
                }
            }

            2 -> {
                val text = value as CharSequence
                fragment.inputEmailRoot.clearText.visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
                // Unlike the click handler this tests the untrimmed text, so an address with
                // trailing spaces keeps the button disabled.
                fragment.inputEmailRoot.sendCodeButton.isEnabled = Patterns.EMAIL_ADDRESS.matcher(text).matches()
            }

            3 -> {
                fragment.inputEmailRoot.emailLoadingProgress.visibility = View.GONE
                fragment.inputEmailRoot.sendCodeText.text = fragment.getString(R.string.email_send_code)
                fragment.inputEmailRoot.sendCodeButton.isClickable = true

                // The guard stops a resend from posting the state again and starting a timer the
                // resend click already started; postValue applies the change asynchronously.
                if (fragment.viewModel.emailState.value != EmailState.VERIFY_CODE) {
                    fragment.viewModel.emailState.postValue(EmailState.VERIFY_CODE)
                    fragment.countDownTimer.start()
                }
            }

            4 -> {
                val text = value as CharSequence
                // Exactly 5 characters enables continue; longer or shorter input disables it.
                fragment.verifyCodeRoot.continueButton.isEnabled = text.length == 5
                if (text.length < 5) {
                    fragment.verifyCodeRoot.codeInput.highlightPaintColor = fragment.resources.getColor(R.color.colorAccent)
                    fragment.verifyCodeRoot.codeInput.textPaintColor = fragment.resources.getColor(R.color.colorAccent)
                }
            }

            5 -> {
                fragment.setPwdRoot.completeLoadingProgress.visibility = View.GONE
                fragment.setPwdRoot.completeButton.isClickable = true
            }

            6 -> {
                // Finishing the host activity ends the whole flow.
                fragment.requireActivity().finish()
            }

            else -> {
                val text = value as CharSequence
                // Any non-empty password enables complete; the format check happens only on click.
                fragment.setPwdRoot.completeButton.isEnabled = text.isNotEmpty()
            }
        }
    }
}
