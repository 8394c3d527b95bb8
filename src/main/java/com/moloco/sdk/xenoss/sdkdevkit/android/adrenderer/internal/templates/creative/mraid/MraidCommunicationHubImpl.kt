/*
 * Connects an AdWebView to the MRAID script. On initialize it sends a fixed supports list, the
 * current view state, an interstitial placement type and the current visual metrics through
 * MraidBridge. It then keeps viewability and visual metrics in sync by collecting the state
 * controller's flows on a main-thread scope. Orientation properties sit in a state flow that
 * starts with changes allowed and no forced orientation; SetOrientationPropertiesLambda emits into
 * it, and observers read the read-only view.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid

import android.content.Context
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.ForceOrientation
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.OrientationProperties
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidStateController
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.PlacementType
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.ViewState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.AdWebView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.ClickthroughEventHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.json.JSONObject

/**
 * Implementation of MRAID bridge.
 *
 * @param context The application context.
 * @param webView The webview to communicate with.
 * @param clickthroughEventHandler The clickthrough event handler.
 */
internal class MraidCommunicationHubImpl(
    private val context: Context,
    private val webView: AdWebView,
    private val clickthroughEventHandler: ClickthroughEventHandler,
) : MraidCommunicationHub {
    /**
     * Collectors run on Main, so each evaluate call made from the flows happens on the UI thread
     * that WebView calls need.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)
    private val bridge = MraidBridge(webView)
    private val metricsObserver = ViewabilityTracker(context, this)
    override var state: ViewState = ViewState.Default
    private val stateController = MraidStateController(webView, context, scope)
    /**
     * Kept internal and mutable so package code can emit into it; a StateFlow skips any value
     * equal to the current one.
     */
    internal val orientationState = MutableStateFlow(OrientationProperties(allowOrientationChange = true, forceOrientation = ForceOrientation.None))
    override val orientationStateFlow: StateFlow<OrientationProperties> = orientationState

    /**
     * Initializes the MRAID bridge and starts the visual metrics observation.
     */
    override fun initialize() {
        state = ViewState.Default
        bridge.evaluate(script = "mraidbridge.setSupports(false,false,false,false,true)")
        // JSONObject.quote wraps the value in escaped double quotes, so it lands in the script as
        // a valid JS string literal.
        bridge.evaluate(script = "mraidbridge.setState(${JSONObject.quote(state.value)})")
        bridge.evaluate(script = "mraidbridge.setPlacementType(${JSONObject.quote(PlacementType.Interstitial.value)})")
        // Sends the current metrics at once, so the script has them before the launched collector
        // first runs.
        bridge.setVisualMetrics(stateController.visualMetrics.value.metrics)

        // Each Boolean is written into the script as a JS literal, true or false.
        stateController.isViewable
            .onEach { bridge.evaluate(script = "mraidbridge.setIsViewable($it)") }
            .launchIn(scope)

        stateController.visualMetrics
            .onEach { bridge.setVisualMetrics(it.metrics) }
            .launchIn(scope)
    }

}
