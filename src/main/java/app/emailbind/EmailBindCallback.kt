/*
 * Turns the results and input events of the email-change flow into updates of
 * ChangeEmailFragment's views, with actionId choosing which event an instance handles. Several
 * instances share one fragment and its view model. The view model's stateLiveData decides two
 * things: whether a send result moves the screen to VERIFY_CODE, and which screen an error is
 * shown on. The countdown timer starts only on that move into VERIFY_CODE.
 */
package app.emailbind

import android.graphics.Color
import android.view.View
import functions.Callback2
import app.common.util.AppUtils
import app.model.Message
import app.model.User
import com.hotbuku.hotbuku.R
import com.alvozo.app.ui.settings.email.EmailState

class EmailBindCallback(
    private val fragment: ChangeEmailFragment,
    private val actionId: Int
) : Callback2 {
    /**
     * The argument's type depends on actionId: Message for 2, 4 and 5, CharSequence for 0, 1 and
     * 3, and User for every other id, so a mismatched pairing fails at the cast.
     */
    override fun invoke(it: Any?): Any? {
        when (actionId) {
            2 -> {
                (it as Message?).run {
                    fragment.inputEmailRoot.run {
                        emailLoadingProgress.visibility = View.GONE
                        btnSendCode.isClickable = true
                        sendStatus.text = fragment.getString(R.string.email_send_code)
                        editCurrentEmailContainer.setBackgroundResource(R.drawable.bg_email_edit)
                        val toState = EmailState.VERIFY_CODE
                        val currentState = fragment.viewModel.stateLiveData.value
                        // The check stops a repeated successful send, made while already in
                        // VERIFY_CODE, from restarting the timer a second time.
                        if (currentState != toState) {
                            fragment.viewModel.stateLiveData.value = toState
                            fragment.countdownTimer.start()
                        }
                    }
                }
            }
            5 -> {
                (it as Message).run {
                    // A null state does nothing, VERIFY_CODE means the failure came from code
                    // verification, and any other state means it came from sending the code.
                    when (fragment.viewModel.stateLiveData.value as EmailState?) {
                        null -> {
                        }
                        EmailState.VERIFY_CODE -> {
                            fragment.run {
                                verifyCodeRoot.continueLoadingProgress.visibility = View.GONE
                                verifyCodeRoot.btnContinue.isClickable = true
                                // Code 9055 also recolours the code field; every error code, 9055
                                // included, still passes its hint to c.O below.
                                if (code == 9055) {
                                    verifyCodeRoot.editEmailCode.run {
                                        highlightPaintColor = Color.parseColor("#FFFF6666")
                                        textPaintColor = Color.parseColor("#FFFF6666")
                                    }
                                }
                                val hint = AppUtils.getErrorHint(
                                    requireContext(),
                                    code,
                                    desc
                                )
                                com.bumptech.glide.c.O(requireContext(), hint)
                            }
                        }
                        else -> {
                            fragment.run {
                                inputEmailRoot.run {
                                    emailLoadingProgress.visibility = View.GONE
                                    btnSendCode.isClickable = true
                                    sendStatus.text = getString(R.string.email_send_code)
                                }
                                val hint = AppUtils.getErrorHint(
                                    requireContext(),
                                    code,
                                    desc
                                )
                                com.bumptech.glide.c.O(requireContext(), hint)
                            }
                        }
                    }
                }
            }
            3 -> {
                (it as CharSequence).let { sequence ->
                    fragment.verifyCodeRoot.run {
                        // Continue is enabled only at exactly 5 characters. For example, "1234"
                        // disables it and resets the colours to accent, which undoes the 9055 red,
                        // while a sixth character disables it without resetting the colour.
                        btnContinue.isEnabled = sequence.length == 5
                        if (sequence.length < 5) {
                            editEmailCode.run {
                                highlightPaintColor =
                                    fragment.resources.getColor(R.color.colorAccent)
                                textPaintColor = fragment.resources.getColor(R.color.colorAccent)
                            }
                        }
                    }
                }
            }
            4 -> {
                (it as Message?).run {
                    fragment.run {
                        com.bumptech.glide.c.O(
                            requireContext(),
                            getString(R.string.email_change_success)
                        )
                        requireActivity().finish()
                    }
                }
            }
            0 -> {
                (it as CharSequence).run {
                    // This handler watches the current-email field, so the send button needs both
                    // this text and the new-email text to be non-empty.
                    fragment.inputEmailRoot.btnSendCode.isEnabled =
                        this.isNotEmpty() && fragment.inputEmailRoot.editNewEmail.text.toString().isNotEmpty()
                }
            }
            1 -> {
                (it as CharSequence).run {
                    // This is the mirror of action 0 for the new-email field.
                    fragment.inputEmailRoot.btnSendCode.isEnabled =
                        this.isNotEmpty() && fragment.inputEmailRoot.editCurrentEmail.text.toString().isNotEmpty()
                }
            }
            else -> {
                (it as User).run {
                    fragment.pendingEmail = this.email
                    fragment.inputEmailRoot.emailSuffix.text =
                        fragment.pendingEmail.substring(fragment.pendingEmail.indexOf("@"))
                }
            }
        }
        // Every branch returns Unit, so callers get no result value.
        return Unit
    }
}
