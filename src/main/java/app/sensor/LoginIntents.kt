package app.sensor

import android.content.Context
import android.content.Intent

import com.alvozo.app.ui.login.LoginActivity

/** The intent that opens the login screen, for a screen that needs a signed-in reader. */
fun Context.createIntent(): Intent = LoginActivity.intent(this)
