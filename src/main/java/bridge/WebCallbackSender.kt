package bridge

import android.webkit.WebView
import org.json.JSONException
import org.json.JSONObject
import java.lang.ref.WeakReference

class WebCallbackSender(webView: WebView) {
    val webViewRef = WeakReference(webView)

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
