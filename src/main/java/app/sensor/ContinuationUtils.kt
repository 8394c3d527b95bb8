package app.sensor

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.util.TypedValue
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Base of the stores and holders that keep the application context, with the size conversions
 * (against the system display metrics) and the sign-up notice shared across the app.
 */
open class ContinuationUtils(context: Context) {

    val context: Context = context.applicationContext ?: context

    companion object {
        @JvmStatic
        fun dpToPx(dp: Float): Float =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)

        @JvmStatic
        fun dpToPx(dp: Int): Float = dpToPx(dp.toFloat())

        @JvmStatic
        fun spToPx(sp: Float): Float =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().displayMetrics)

        /**
         * A new anonymous account was registered and signed in: tells the screens listening for
         * sign-ins, as a login does.
         */
        @JvmStatic
        fun onAutoRegister(context: Context) {
            LocalBroadcastManager.getInstance(context)
                .sendBroadcast(Intent("elritix.intent.action.USER_LOGIN"))
        }
    }
}
