// Stand-in for the Moloco SDK's MRAID bridge parts
// (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid): the hub
// contract, the bridge that runs MRAID scripts in the ad web view, and the viewability tracker.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid

import android.content.Context
import android.webkit.WebView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.OrientationProperties
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.ViewState
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONObject

internal interface MraidCommunicationHub {
    var state: ViewState
    val orientationStateFlow: StateFlow<OrientationProperties>
    fun initialize()
}

/** Runs MRAID bridge scripts in the web view. */
internal class MraidBridge(private val webView: WebView) {
    fun evaluate(script: String) {
        webView.evaluateJavascript(script, null)
    }

    fun setVisualMetrics(metrics: JSONObject) {
        evaluate("mraidbridge.setVisualMetrics($metrics)")
    }
}

/** Follows the viewability of the hub's ad; it keeps the context and hub it serves. */
internal class ViewabilityTracker(val context: Context, val hub: MraidCommunicationHub)
