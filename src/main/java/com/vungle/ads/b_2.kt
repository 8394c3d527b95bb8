package com.vungle.ads

import bridge.JsBridge
import com.alvozo.app.ui.web.ExternalWebFragment
import org.json.JSONObject

/**
 * The web page's purchase request (JsBridge.launchPurchase), run on the main thread: the page's
 * callback id is kept under the product's sku ("id", as the server's products name it) until the
 * purchase-success broadcast answers it (WebBroadcastReceiver, action 1). A product without an id
 * is dropped. [flag] is the page's own flag, passed on unread.
 */
class b_2(val bridge: JsBridge, val product: JSONObject, val flag: Boolean, val functionId: String) : Runnable {
    override fun run() {
        val fragment = bridge.presenter!!.delegate as ExternalWebFragment
        val sku = product.optString("id")
        if (sku.isEmpty()) return
        fragment.pendingCallbacks[sku] = functionId
    }
}
