package bridge

import android.webkit.WebView
import org.json.JSONException
import org.json.JSONObject
import java.lang.ref.WeakReference

class WebCallbackSender(webView: WebView) {
    val webViewRef = WeakReference(webView)

    /** Whether a back press with no page history left closes the page. */
    var isFinish = true

    fun canGoBack(): Boolean = webViewRef.get()?.canGoBack() == true

    fun goBackOrForward() {
        webViewRef.get()?.goBackOrForward(-1)
    }

    /** A web menu's action handed to the page, as the menu dialog's callback names the send. */
    fun handleAction(action: String?, parameters: JSONObject) = sendCallback(action, parameters)

    fun sendCallback(action: String?, parameters: JSONObject) {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("name", action)
            jsonObject.put("params", parameters)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val webView = webViewRef.get()
        if (webView != null) {
            val json = jsonObject.toString()
            webView.evaluateJavascript("callbackHandler($json)", null)
        }
    }
}
