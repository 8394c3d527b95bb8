/*
 * Runs an openUri or showMessageToast request on the main thread, routing the uri with source h5
 * for index 0 and showing it as a toast otherwise.
 */
package bridge

import android.widget.Toast
import com.alvozo.app.ui.web.ExternalWebFragment
import app.navigation.UriRouter

// index: 0 = open the uri, otherwise show it as a toast message.
class BridgeUriRunnable(val bridge: JsBridge, val uri: String?, val index: Int) : Runnable {

    override fun run() {
        when (index) {
            0 -> {
                val holder = bridge.presenter!!
                val context = (holder.delegate as ExternalWebFragment).requireContext()
                UriRouter().openUrlWithSource(context, uri ?: "", "h5")
            }
            else -> {
                val holder = bridge.presenter!!
                // A null message shows nothing, while in branch 0 a null uri is routed as an empty
                // string.
                if (uri != null) {
                    Toast.makeText((holder.delegate as ExternalWebFragment).requireContext(), uri, 0).show()
                }
            }
        }
    }
}
