/*
 * Broadcast receiver bound to one ExternalWebFragment. Its action code chooses the reaction: 0
 * loads mUrl again, and 1 answers the pending web callback for the intent's sku. Any other code
 * reloads the WebView unless the broadcast came from this same fragment.
 */
package com.alvozo.app.ui.web

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import app.ui.binding.WebViewBinding
import org.json.JSONObject

class WebBroadcastReceiver(private val fragment: ExternalWebFragment, private val action: Int): BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        PushAutoTrackHelper.onBroadcastReceiver(this@WebBroadcastReceiver, context, intent)
        when (action) {
            0 -> fragment.loadUrl(fragment.mUrl)
            // For example, if pendingCallbacks maps "a1" to an id, a broadcast with sku "a1" sends
            // {"sku":"a1"} to that id. The entry is then removed, so a repeat broadcast for "a1"
            // does nothing.
            1 -> intent?.run {
                fragment.pendingCallbacks.run {
                    getStringExtra("sku")?.let { sku ->
                        get(sku)?.let { callbackId ->
                            fragment.mDelegate.sendCallback(callbackId, JSONObject(mapOf("sku" to sku)))
                            remove(sku)
                        }
                    }
                }
            }
            else -> intent?.takeIf { it.getIntExtra("sender", 0) != fragment.hashCode() }?.run { (fragment.binding as WebViewBinding).webView.reload() }
        }
    }
}
