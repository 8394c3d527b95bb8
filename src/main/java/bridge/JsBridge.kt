/*
 * Exposes methods to a WebView's JavaScript and turns each call into work for the hosting page.
 * Calls arrive off the main thread, so most methods parse their JSON arguments in place and then
 * post a runnable to the main-looper handler. presenter must be set by the host before calls do
 * anything: most methods return early while it is null, and the posted runnables dereference it
 * with !! when they run. Methods that return a value answer the page synchronously on the calling
 * thread, and openPage also starts its activity there.
 */
package bridge

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import androidx.work.y_2
import com.vungle.ads.b_2
import app.dispatch4.DispatchTask
import group.deny.alvozo.common.config.CommonConfig
import app.bridge.DelegatingHolder
import app.locator.ServiceLocator
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

// JavaScript interface for the web page; UI work is posted to the main thread.
class JsBridge(val context: Context) {

    /**
     * The posted runnables cast this holder's delegate to ExternalWebFragment; while it is null,
     * most entry points do nothing.
     */
    @JvmField
    var presenter: DelegatingHolder? = null
    /**
     * Bound to the main looper so that posted runnables can touch fragments and views.
     */
    val handler = Handler(Looper.getMainLooper())

    @JavascriptInterface
    fun canShowAd(page: String): Boolean {
        presenter!!
        // The answer is always false, whatever the page name.
        return false
    }

    @JavascriptInterface
    fun close() {
        if (presenter == null) return
        handler.post(BridgeActionRunnable(this, 3))
    }

    @JavascriptInterface
    fun dispatchMetas(metasJson: String) {
        val bundle = Bundle()
        // getString stores numbers and booleans as their text, and invalid JSON keeps the keys
        // copied before the failure.
        try {
            val jsonObject = JSONObject(metasJson)
            val keys = jsonObject.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                bundle.putString(key, jsonObject.getString(key))
            }
        } catch (ignore: Exception) {
        }
        if (presenter == null) return
        handler.post(DispatchTask(17, this, bundle))
    }

    @JavascriptInterface
    fun isShareSupport(): Boolean {
        return true
    }

    @JavascriptInterface
    fun isUriValid(uri: String): Boolean {
        presenter!!
        return app.navigation.UriRouter.isValidUri(uri)
    }

    @JavascriptInterface
    fun launchPurchase(product: String, flag: Boolean, functionId: String) {
        var jsonObject: JSONObject
        // Malformed product JSON falls back to an empty object, so the purchase is still posted.
        try {
            jsonObject = JSONObject(product)
        } catch (e: JSONException) {
            e.printStackTrace()
            jsonObject = JSONObject()
        }
        if (presenter == null) return
        handler.post(b_2(this, jsonObject, flag, functionId))
    }

    @JavascriptInterface
    fun logEvent(eventName: String, params: String) {
        if (presenter == null) return
        handler.post(BridgeEventRunnable(this, eventName, params, 0))
    }

    @JavascriptInterface
    fun login() {
        if (presenter == null) return
        handler.post(BridgeActionRunnable(this, 0))
    }

    @JavascriptInterface
    fun openAppMarket() {
        if (presenter == null) return
        handler.post(BridgeActionRunnable(this, 1))
    }

    @JavascriptInterface
    fun openPage(path: String, params: String): Boolean {
        if (presenter == null) return false
        // The implicit intent is limited to this app's package and the default category, so only
        // the app's own activities for the action can match.
        val query = Intent(path).addCategory("android.intent.category.DEFAULT").setPackage(context.getPackageName())
        // Only a screen the app exports for the action: its internal screens are not the page's to open.
        val page = context.packageManager.queryIntentActivities(query, 64).firstOrNull { it.activityInfo.exported } ?: return false
        val intent = Intent(path)
        // The launch is explicit, by class name, so it starts exactly the activity found above,
        // with the flat string values of params as extras.
        intent.setClassName(context.getPackageName(), page.activityInfo.name)
        intent.putExtras(parseBundle(params))
        // Started from the bridge's context directly on the calling thread, not through the
        // handler.
        context.startActivity(intent)
        return true
    }

    @JavascriptInterface
    fun openUri(uri: String) {
        if (presenter == null) return
        handler.post(BridgeUriRunnable(this, uri, 0))
    }

    @JavascriptInterface
    fun requestUserInfo(): String {
        val jsonObject = JSONObject()
        if (presenter != null) {
            try {
                val id = ServiceLocator.getUserLevel()
                // A user level of 0 is reported as id -1, and any other level passes through
                // unchanged; for example, 5 gives 5.
                jsonObject.put("id", if (id == 0) -1 else id)
                presenter!!
                val token = ServiceLocator.store.userId
                // A null user id becomes an empty token, and with no presenter the page gets {}.
                jsonObject.put("token", token ?: "")
                presenter!!
                jsonObject.put("uuid", CommonConfig.deviceId)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        return jsonObject.toString()
    }

    @JavascriptInterface
    fun setupMenus(menus: String) {
        var names: JSONArray
        var menuObject: JSONObject
        val menuList = ArrayList<Bundle>()
        try {
            // Each array element must be an object whose keys become string entries of one Bundle,
            // with optString giving empty text for null values. A non-object element or invalid
            // JSON ends the loop but keeps the menus read so far.
            val menuArray = JSONArray(menus)
            var i = 0
            while (true) {
                if (i >= menuArray.length()) break
                val bundle = Bundle()
                menuObject = menuArray.getJSONObject(i)
                // An empty object has no names, so it adds an empty Bundle to the list.
                names = menuObject.names() ?: JSONArray()
                var j = 0
                while (j < names.length()) {
                    val name = names.getString(j)
                    bundle.putString(name, menuObject.optString(name, ""))
                    j += 1
                }
                menuList.add(bundle)
                i += 1
            }
        } catch (ignore: Exception) {
        }
        if (presenter == null) return
        handler.post(DispatchTask(16, this, menuList))
    }

    @JavascriptInterface
    fun showAd(page: String, functionId: String) {
        handler.post(BridgeEventRunnable(this, page, functionId, 1))
    }

    @JavascriptInterface
    fun showContextMenu() {
        if (presenter == null) return
        handler.post(BridgeActionRunnable(this, 2))
    }

    @JavascriptInterface
    fun showMessageToast(messageJson: String) {
        if (presenter == null) return
        try {
            // Invalid JSON or a missing message key throws and is caught, so no toast is posted.
            val message = JSONObject(messageJson).getString("message")
            handler.post(BridgeUriRunnable(this, message, 1))
        } catch (e: Exception) {
        }
    }

    @JavascriptInterface
    fun startAlipay(amount: String, channel: String, type: String) {
        if (presenter == null) return
        // Alipay and WeChat Pay share BridgePayRunnable, told apart by index 0 and 1.
        handler.post(BridgePayRunnable(this, amount, channel, type, 0))
    }

    @JavascriptInterface
    fun startShare(title: String, text: String?, image: String?, link: String?) {
        if (presenter == null) return
        handler.post(y_2(this, title, text, image, link, 10))
    }

    @JavascriptInterface
    fun startWechatPay(amount: String, channel: String, type: String) {
        if (presenter == null) return
        handler.post(BridgePayRunnable(this, amount, channel, type, 1))
    }

    companion object {

        // Copies the string values of a flat JSON object into a Bundle; invalid JSON gives what was read so far.
        @JvmStatic
        fun parseBundle(json: String): Bundle {
            val bundle = Bundle()
            try {
                val jsonObject = JSONObject(json)
                val keys = jsonObject.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    // Every value is stored as a String, so readers such as BridgeEventRunnable
                    // always get text back.
                    bundle.putString(key, jsonObject.getString(key))
                }
            } catch (ignore: Exception) {
            }
            return bundle
        }
    }
}
