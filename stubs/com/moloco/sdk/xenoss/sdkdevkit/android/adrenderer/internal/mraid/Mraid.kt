// Stand-in for the Moloco SDK's MRAID model (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid):
// view state, placement type, forced orientation, orientation properties and the state controller
// that tracks whether the ad web view is viewable and where it sits on screen.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONObject

/** MRAID view states, each with the name MRAID scripts use. */
enum class ViewState(val value: String) {
    Loading("loading"), Default("default"), Expanded("expanded"), Resized("resized"), Hidden("hidden")
}

/** MRAID placement types, each with the name MRAID scripts use. */
enum class PlacementType(val value: String) {
    Inline("inline"), Interstitial("interstitial")
}

/** The orientation an MRAID creative may force. */
enum class ForceOrientation(val value: String) {
    Portrait("portrait"), Landscape("landscape"), None("none")
}

data class OrientationProperties(
    val allowOrientationChange: Boolean,
    val forceOrientation: ForceOrientation,
)

/** Where the ad view is on screen, as the JSON object handed to the MRAID bridge. */
data class VisualMetrics(val metrics: JSONObject)

/**
 * Follows the ad view's layout: [isViewable] is true while the view is shown with some part on
 * screen, and [visualMetrics] holds its current on-screen rectangle in pixels.
 */
class MraidStateController(
    private val view: View,
    private val context: Context,
    private val scope: CoroutineScope,
) {
    private val viewable = MutableStateFlow(false)
    private val metricsState = MutableStateFlow(VisualMetrics(measure()))

    val isViewable: StateFlow<Boolean> = viewable
    val visualMetrics: StateFlow<VisualMetrics> = metricsState

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { update() }

    init {
        view.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        update()
    }

    private fun update() {
        val visible = Rect()
        viewable.value = view.isShown && view.getGlobalVisibleRect(visible) && !visible.isEmpty
        metricsState.value = VisualMetrics(measure())
    }

    private fun measure(): JSONObject {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return JSONObject()
            .put("x", location[0])
            .put("y", location[1])
            .put("width", view.width)
            .put("height", view.height)
    }
}
