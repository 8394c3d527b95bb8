/*
 * Captures a WebView, its ad id, its close state and its callbacks, then on invoke passes them
 * with a Context to composeFactory to build the ad view. The two constructors take the same types,
 * but onFinish and userEvents come in swapped order, and each constructor fixes kind: the first
 * sets 1 and the second sets 0. kind decides which callbacks fill the two close-related slots and
 * whether the final flag is true. Both paths pass AdWebViewDimensions.defaultSize as the button
 * size.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.content.Context
import android.view.View
import android.webkit.WebView
import androidx.compose.ui.unit.Dp
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRendererOptions
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.UiCallback
import kotlinx.coroutines.flow.l2_2

class AdWebViewViewFactory : (Context) -> View {
    // Selects which close callbacks are handed to the compose factory.
    val kind: Int
    val composeFactory: (Context, WebView, Int, l2_2, (Any?) -> Unit, () -> Unit, () -> Unit, AdRendererOptions?, Dp?, Boolean) -> View
    val webView: WebView
    val adId: Int
    val canClose: l2_2
    val onButtonRendered: (Any?) -> Unit
    val userEvents: AdRendererOptions?
    val onFinish: () -> Unit
    val onSkipShown: () -> Unit

    constructor(
        composeFactory: (Context, WebView, Int, l2_2, (Any?) -> Unit, () -> Unit, () -> Unit, AdRendererOptions?, Dp?, Boolean) -> View,
        webView: WebView,
        adId: Int,
        canClose: l2_2,
        onButtonRendered: (Any?) -> Unit,
        userEvents: AdRendererOptions?,
        onFinish: () -> Unit,
        onSkipShown: () -> Unit,
    ) {
        // Argument order alone selects this constructor: userEvents placed before onFinish gives
        // kind 1.
        this.kind = 1
        this.composeFactory = composeFactory
        this.webView = webView
        this.adId = adId
        this.canClose = canClose
        this.onButtonRendered = onButtonRendered
        this.userEvents = userEvents
        this.onFinish = onFinish
        this.onSkipShown = onSkipShown
    }

    constructor(
        composeFactory: (Context, WebView, Int, l2_2, (Any?) -> Unit, () -> Unit, () -> Unit, AdRendererOptions?, Dp?, Boolean) -> View,
        webView: WebView,
        adId: Int,
        canClose: l2_2,
        onButtonRendered: (Any?) -> Unit,
        onFinish: () -> Unit,
        userEvents: AdRendererOptions?,
        onSkipShown: () -> Unit,
    ) {
        // onFinish placed before userEvents gives kind 0.
        this.kind = 0
        this.composeFactory = composeFactory
        this.webView = webView
        this.adId = adId
        this.canClose = canClose
        this.onButtonRendered = onButtonRendered
        this.onFinish = onFinish
        this.userEvents = userEvents
        this.onSkipShown = onSkipShown
    }

    override fun invoke(context: Context): View {
        return when (kind) {
            // For kind 0, the first close slot gets a CloseActionHandler over canClose and
            // onSkipShown, onFinish goes directly into the next callback slot, and the final flag
            // is false.
            0 -> composeFactory.invoke(
                context,
                this.webView,
                this.adId,
                this.canClose,
                this.onButtonRendered,
                CloseActionHandler(this.canClose, this.onSkipShown, 2),
                this.onFinish,
                this.userEvents,
                Dp(AdWebViewDimensions.defaultSize),
                false,
            )
            else -> {
                // For any other kind, and 1 is the only other value set, onFinish goes through a
                // CloseActionHandler with 3, onSkipShown is wrapped in a UiCallback, and the final
                // flag is true.
                composeFactory.invoke(
                    context,
                    this.webView,
                    this.adId,
                    this.canClose,
                    this.onButtonRendered,
                    CloseActionHandler(this.canClose, this.onFinish, 3),
                    UiCallback(this.onSkipShown, 3),
                    this.userEvents,
                    Dp(AdWebViewDimensions.defaultSize),
                    true,
                )
            }
        }
    }
}
