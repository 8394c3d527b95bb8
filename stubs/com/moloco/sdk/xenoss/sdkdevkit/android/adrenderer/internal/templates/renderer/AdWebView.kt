// Stand-in for the Moloco SDK's ad web view
// (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.AdWebView): a
// plain WebView with JavaScript on, in which the ad's markup is shown.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebView

@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
open class AdWebView(context: Context) : WebView(context) {
    init {
        settings.javaScriptEnabled = true
    }
}
