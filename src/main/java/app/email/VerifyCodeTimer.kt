/*
 * Counts down 30 seconds in 1-second steps and keeps the resend button on the verify-code page
 * disabled with the remaining seconds as its label, then re-enables it with the plain resend label
 * when time runs out. kind selects whether the fragment is a BindEmailFragment (0) or a
 * ChangeEmailFragment (any other value). Each callback first checks that the fragment is not
 * detached.
 */
package app.email

import android.os.CountDownTimer
import app.animation.SlideAnimationFragment
import com.hotbuku.hotbuku.R
import app.emailbind.ChangeEmailFragment
import kotlin.math.min

class VerifyCodeTimer(val f: SlideAnimationFragment<*>, val kind: Int) : CountDownTimer(
    30000L, 1000L
) {

    override fun onTick(millisUntilFinished: Long) {
        when (kind) {
            0 -> {
                val b = f as BindEmailFragment

                // A detached fragment gets no updates, but the countdown keeps running.
                if (!b.isDetached) {
                    b.mVerifyCodeRoot.btnResend.isEnabled = false
                    // remaining seconds, rounded up, at most 60
                    val second = min(60L, millisUntilFinished / 1000 + 1L)
                    b.mVerifyCodeRoot.btnResend.text = b.getString(R.string.email_verify_code_resend_holder, second.toString())

                }
            }

            else -> {
                val b = f as ChangeEmailFragment
                if (!b.isDetached) {
                    b.mVerifyCodeRoot.btnResend.isEnabled = false
                    val second = min(60L, millisUntilFinished / 1000 + 1L)
                    b.mVerifyCodeRoot.btnResend.text = b.getString(R.string.email_verify_code_resend_holder, second.toString())
                }
            }
        }
    }

    override fun onFinish() {
        when (kind) {
            0 -> {
                val b = f as BindEmailFragment
                // The same detach check as onTick; if the fragment is detached, the button stays
                // disabled with the last count shown.
                if (!b.isDetached) {
                    b.mVerifyCodeRoot.btnResend.isEnabled = true
                    b.mVerifyCodeRoot.btnResend.text = b.getString(R.string.email_verify_code_resend)

                }
            }

            else -> {
                val b = f as ChangeEmailFragment
                if (!b.isDetached) {
                    b.mVerifyCodeRoot.btnResend.isEnabled = true
                    b.mVerifyCodeRoot.btnResend.text = b.getString(R.string.email_verify_code_resend)
                }
            }
        }
    }
}
