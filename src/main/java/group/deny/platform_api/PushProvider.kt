/*
 * Asks Firebase Messaging for a push token once for each key in the shared providers map and
 * passes each key and token to a callback. The map's insertion order sets the order of the
 * requests and callbacks.
 */
package group.deny.platform_api

import app.framework.common.ui.reader_group.ReaderGroupFunction2
import com.google.firebase.messaging.FirebaseMessaging
import com.alvozo.app.AlvozoApp
import group.deny.platform_google.GooglePlatform
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

abstract class PushProvider {
    companion object {
        @JvmField
        val providers = LinkedHashMap<String, GooglePlatform>()

        @JvmStatic
        fun requestPushToken(context: AlvozoApp, block: ReaderGroupFunction2) {
            CoroutineScope(Dispatchers.Main.immediate + SupervisorJob()).launch {
                // An empty map makes no token requests and no callbacks.
                for ((k, _) in providers) {
                    // Turns the callback-based Task into a suspend call, so each request finishes
                    // before the next key is handled.
                    val pushToken = suspendCoroutine<String> { cont ->
                        FirebaseMessaging.getInstance().token.addOnCompleteListener { cont.resume(it.result) }
                    }
                    block.invoke(k, pushToken)
                }
            }
        }
    }
}
