package account

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Announces a sign-in (the USER_LOGIN broadcast), so that the main screen's login receiver pulls
 * the new account's shelf, history and preferences again.
 */
fun refreshAccount(context: Context) {
    LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("elritix.intent.action.USER_LOGIN"))
}
