/*
 * Serves two roles, chosen by kind: with 0 it takes a Context and returns a FrameLayout that hosts
 * the WebView at full size, and with any other kind it ignores its argument and returns c(webView,
 * 10).
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.activity.compose.c

class WebViewContainerLambda(
    val webView: WebView,
    val kind: Int,
) : (Any?) -> Any {
    override fun invoke(arg: Any?): Any =
        when (kind) {
            0 ->
                FrameLayout(arg as Context).apply {
                    webView.setBackgroundColor(Color.TRANSPARENT)
                    webView.visibility = View.VISIBLE
                    (webView.parent as? ViewGroup)?.removeView(webView)
                    addView(
                        webView,
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                        ),
                    )
                }
            // Dispose result of the DisposableEffect that holds the web view.
            else -> c(webView, 10)
        }
}
