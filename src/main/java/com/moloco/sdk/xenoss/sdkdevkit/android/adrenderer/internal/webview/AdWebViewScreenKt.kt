/*
 * Composes full-screen ad screens around a WebView on a black background. The two Activity screens
 * each hold a close-permission flag as a MutableStateFlow and pass it as a StateFlow to the
 * injected adWebViewRenderer. They let the system back button close the ad only while that flag is
 * true, and both run ActivityEffect on the hosting Activity. AdWebViewWithPrivacyLink draws the ad
 * WebView, an optional countdown skip/close button, and a privacy button that opens an external
 * link.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import activityui.ActivityEffect
import adwebview.AdWebView
import android.app.Activity
import android.content.Context
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.viewinterop.AndroidView
import com.moloco.sdk.internal.publisher.AdControls
import com.moloco.sdk.service_locator.externalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRenderParams
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.PrivacyButton
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.SkipCountdownState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdViewModel
import countdown.CountdownButton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Composable
fun Activity.AdWebViewContainer(
    webView: WebView,
    appLifecycle: Int,
    onButtonRendered: (Any) -> Unit,
    onClose: () -> Unit,
    adWebViewRenderer: @Composable (WebView, Int, StateFlow<Boolean>, (Any) -> Unit, () -> Unit, AdRenderParams?, () -> Unit) -> Unit,
    adRenderParams: AdRenderParams?,
    onCloseOrSkipButtonShown: () -> Unit
) {
    Box(Modifier.fillMaxSize().background(Color.Black, RectangleShape)) {
        // Closing is allowed right away only when there is no delay.
        val canClose = remember(appLifecycle) { MutableStateFlow(appLifecycle == 0) }
        // The renderer is hosted inside a nested ComposeView, so its inputs are the remember keys
        // here and the factory lambda is rebuilt when one of them changes.
        val factory = remember(appLifecycle, adWebViewRenderer, webView, canClose, onButtonRendered, onClose, adRenderParams) {
            { context: Context ->
                ComposeView(context).apply {
                    setContent {
                        adWebViewRenderer(webView, appLifecycle, canClose, onButtonRendered, onCloseOrSkipButtonShown, adRenderParams, onClose)
                    }
                }
            }
        }
        AndroidView(factory = factory)
        // The lambda reads canClose.value when back is pressed, not when it is remembered, so
        // later changes to the flow take effect without rebuilding it. While the flag is false,
        // the handler still takes the back press and does nothing.
        val onBack = remember(canClose, onClose) {
            { if (canClose.value) onClose() }
        }
        BackHandler(onBack = onBack)
        this@AdWebViewContainer.ActivityEffect()
    }
}

@Composable
fun Activity.MraidAdContainerScreen(
    adViewModel: AdViewModel,
    webView: WebView,
    appLifecycle: Int,
    onButtonRendered: (Any) -> Unit,
    onClose: () -> Unit,
    adWebViewRenderer: @Composable (WebView, Int, StateFlow<Boolean>, (Any) -> Unit, () -> Unit, AdRenderParams?, () -> Unit) -> Unit,
    adRenderParams: AdRenderParams?,
    onEvent: (@Composable BoxScope.() -> Unit)?,
    onValueChanged: (@Composable BoxScope.() -> Unit)?,
    onCloseOrSkipButtonShown: () -> Unit
) {
    Box(
        Modifier.fillMaxSize()
            .background(Color.Black, RectangleShape)
            .testTag("MraidAdContainerScreen")
    ) {
        // Closing is allowed right away only when there is no delay.
        val canClose = remember(appLifecycle) { MutableStateFlow(appLifecycle == 0) }
        // collectAsState turns the view model's StateFlow into Compose state, so each new uiState
        // recomposes this screen.
        val adUiState by adViewModel.uiState.collectAsState()
        // Crossfade fades between compositions whenever adUiState changes. Its content ignores the
        // state argument and draws the same renderer with the same inputs each time.
        Crossfade(targetState = adUiState) {
            adWebViewRenderer(webView, appLifecycle, canClose, onButtonRendered, onCloseOrSkipButtonShown, adRenderParams, onClose)
        }
        // Placed after the Crossfade in the Box, so the controls draw above the ad content.
        AdControls(adViewModel, adUiState, onValueChanged, onEvent)
        val onBack = remember(canClose, onClose) {
            { if (canClose.value) onClose() }
        }
        BackHandler(onBack = onBack)
        this@MraidAdContainerScreen.ActivityEffect()
    }
}

@Composable
fun AdWebViewWithPrivacyLink(
    webView: WebView,
    appLifecycle: Int,
    skipCountdownState: MutableState<Boolean>,
    onButtonRendered: (Any) -> Unit,
    onClose: () -> Unit,
    onSkip: () -> Unit,
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    onValueChanged: (@Composable BoxScope.() -> Unit)?,
    adRenderParams: AdRenderParams?,
    ctaButtonSize: Dp,
    isBridgeReady: Boolean,
    onCloseOrSkipButtonShown: Flow<Boolean>
) {
    Box(modifier.fillMaxSize().background(backgroundColor, RectangleShape)) {
        AdWebView(webView, Modifier.fillMaxSize(), adRenderParams)
        // The countdown button is only shown when a button renderer is given.
        if (onValueChanged != null) {
            // Keyed on appLifecycle, so the countdown state is only recreated when that value
            // changes. Negative values are clamped first: -3 becomes 0u and 5 becomes 5u. Without
            // the clamp, Int.toUInt would wrap a negative number to a very large count.
            val countdownState = remember(appLifecycle) {
                SkipCountdownState(appLifecycle.coerceAtLeast(0).toUInt())
            }
            val isSkipVisible = skipCountdownState.value
            // Reads skipCountdownState when tapped rather than when remembered, so taps do nothing
            // while the flag is false, even though the lambda is kept until onSkip changes.
            val onSkipClick = remember(onSkip) {
                { if (skipCountdownState.value) onSkip() }
            }
            CountdownButton(
                countdownState,
                isSkipVisible,
                onSkipClick,
                onClose,
                onButtonRendered,
                onValueChanged,
                isBridgeReady,
                onCloseOrSkipButtonShown
            )
        }
        // Pins the privacy button to the bottom-start corner, inset on every side by the CTA
        // button size.
        val privacyModifier = Modifier.align(Alignment.BottomStart).padding(ctaButtonSize)
        val linkHandler = externalLinkHandler()
        val privacyUrl = "https://cdn.adsdk.example/privacy.html"
        // The click ignores its argument and opens the fixed privacy address through the link
        // handler from the service locator.
        val onPrivacyClick = remember(linkHandler, privacyUrl) {
            { _: Any -> linkHandler.open(privacyUrl) }
        }
        val privacyButton: @Composable BoxScope.((Any) -> Unit) -> Unit = { onRendered ->
            PrivacyButton(privacyModifier, onPrivacyClick, onRendered)
        }
        // Called last inside the Box, so the privacy button draws over the WebView and the
        // countdown button. It reports its rendering through the same onButtonRendered callback as
        // the countdown button.
        privacyButton(onButtonRendered)
    }
}

const val CornerRadius = 12f
