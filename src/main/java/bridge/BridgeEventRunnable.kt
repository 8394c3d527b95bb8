/*
 * Handles a logEvent call from the page on the main thread. The params JSON is flattened into a
 * string map, and a "purchase" event with a usable amount and currency completes any pending
 * analytics purchase of the same value and sends two local broadcasts.
 */
package bridge

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alvozo.app.ui.web.ExternalWebFragment
import com.xm.analytics.SensorsAnalytics

// index: 0 = log an event from the page, otherwise show an ad.
class BridgeEventRunnable(val bridge: JsBridge, val name: String, val params: String, val index: Int) : Runnable {

    override fun run() {
        when (index) {
            0 -> {
                val holder = bridge.presenter!!
                val bundle = JsBridge.parseBundle(params)
                val fragment = holder.delegate as ExternalWebFragment
                val url = fragment.url
                bundle.toString()
                // From here on, this local map shadows the constructor's params string, and null
                // bundle values are stored as empty strings.
                val params: MutableMap<String, String> = LinkedHashMap()
                for (key in bundle.keySet()) {
                    val value: Any? = bundle.get(key)
                    params.put(key, if (value != null) value.toString() else "")
                }
                if (name == "purchase") {
                    val amount: Float? = params.get("amount")?.toFloatOrNull()
                    val currency: String? = params.get("currency")
                    // A missing currency counts as USD, so the path stops only when a given code
                    // is not three characters long or the amount fails to parse; for example,
                    // amount "4.99" with no currency passes, but "4,99" does not.
                    if (amount != null && (if (currency != null) currency else "USD").length == 3) {
                        val pendingPurchase = SensorsAnalytics.pendingPurchase
                        if (pendingPurchase != null) {
                            try {
                                val value: Any? = pendingPurchase.get("purchase_value")
                                // This needs an exact float match, and a stored value that is not
                                // a Float throws and is swallowed, so tracking is skipped.
                                if ((value as Float) == amount) {
                                    SensorsAnalytics.trackCompletePurchase(null, true)
                                }
                            } catch (ignore: Exception) {
                            }
                        }
                        // Both broadcasts go out whether or not a pending purchase matched, and
                        // the refresh carries the sending fragment's hash code.
                        LocalBroadcastManager.getInstance(fragment.requireContext().applicationContext).sendBroadcast(Intent("elritix.intent.action.ACTION_H5_REFRESH").putExtra("sender", fragment.hashCode()))
                        LocalBroadcastManager.getInstance(fragment.requireContext()).sendBroadcast(Intent("elritix.intent.action.PAY_RESULT"))
                    }
                }
            }
            else -> {
                bridge.presenter!!
            }
        }
    }
}
