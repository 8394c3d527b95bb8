package bridge

import android.content.Context
import android.content.Intent
import com.alvozo.app.ui.login.LoginActivity

/** Screen changes that tracked entries ask for. */
object SensorsBridge {
    /** Opens the login screen, from an activity or not. */
    @JvmStatic
    fun openLogin(context: Context) {
        val intent = LoginActivity.intent(context)
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
