package app.email

import android.widget.EditText
import com.alvozo.app.ui.settings.email.view.AutoCompleteEditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.BindEmailBinding
import app.ui.binding.SetPasswordBinding
import app.ui.binding.VerifyCodeBinding
import com.alvozo.app.ui.settings.email.view.SquarePinField

// The email pages' views under the names the email screens (click listener, observers) use; the
// bindings hold them under their layout ids.

/** bind_email's address field (edit_email). */
val BindEmailBinding.emailInput: AutoCompleteEditText get() = editEmail

/** The frame round the address field (edit_email_container), marked red on a bad address. */
val BindEmailBinding.emailInputLayout: ConstraintLayout get() = editEmailContainer

/** The send-code button (btn_send_code). */
val BindEmailBinding.sendCodeButton: ConstraintLayout get() = btnSendCode

/** The send-code button's label (send_status): "send code" / "sending". */
val BindEmailBinding.sendCodeText: TextView get() = sendStatus

/** The page's description line (bind_email_des). */
val BindEmailBinding.description: TextView get() = bindEmailDes

/** The clear button in the address field (clear_text). */
val BindEmailBinding.clearButton: ImageView get() = clearText

/** The verification code field (edit_email_code). */
val VerifyCodeBinding.codeInput: SquarePinField get() = editEmailCode

/** The continue button (btn_continue). */
val VerifyCodeBinding.continueButton: ConstraintLayout get() = btnContinue

/** The password field (edit_pwd). */
val SetPasswordBinding.passwordInput: EditText get() = editPwd

/** The frame round the password field (edit_pwd_container), marked red on a bad password. */
val SetPasswordBinding.passwordInputLayout: ConstraintLayout get() = editPwdContainer

/** The show/hide password switch (pwd_switch). */
val SetPasswordBinding.passwordToggle: ImageView get() = pwdSwitch

/** The complete button (btn_complete). */
val SetPasswordBinding.completeButton: ConstraintLayout get() = btnComplete
