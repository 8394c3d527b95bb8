/*
 * Turns a WebView and its close and button callbacks into a ComposeView whose content is
 * AdWebViewContent. The factory stores only delayMillis and onEvent, and every other input arrives
 * through invoke, so one factory can build views for several ads. Each view it returns gets the
 * same fixed moloco_fullscreen_ad_view_id, so two of its views in one hierarchy would share that
 * id.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.content.Context
import android.view.View
import android.webkit.WebView
import androidx.compose.runtime.internal.g_2
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.Dp
import com.moloco.sdk.R
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRendererOptions
import kotlinx.coroutines.flow.l2_2

class AdWebViewComposeFactory(
    val delayMillis: Long,
    val onEvent: (Any?, Any?) -> Any?,
) : (Context, WebView, Int, l2_2, (Any?) -> Unit, () -> Unit, () -> Unit, AdRendererOptions?, Dp?, Boolean) -> View {
    /**
     * Parameter order must match the implemented function type, because callers such as
     * AdWebViewViewFactory pass arguments by position in this order.
     */
    override fun invoke(
        context: Context,
        webView: WebView,
        adId: Int,
        canClose: l2_2,
        onButtonRendered: (Any?) -> Unit,
        onClose: () -> Unit,
        onCloseOrSkipButtonShown: () -> Unit,
        userEvents: AdRendererOptions?,
        buttonSize: Dp?,
        viewOnly: Boolean,
    ): View {
        return ComposeView(context).apply {
            id = R.id.moloco_fullscreen_ad_view_id
            setContent(
                g_2(
                    553564605,
                    AdWebViewContent(
                        webView,
                        canClose,
                        adId,
                        onButtonRendered,
                        onClose,
                        onCloseOrSkipButtonShown,
                        delayMillis,
                        onEvent,
                        userEvents,
                        buttonSize,
                        viewOnly,
                        1,
                    ),
                    true,
                ),
            )
        }
    }
}
