package com.facebook.internal

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.navigation.UriRouter
import com.alvozo.app.ui.web.ExternalWebFragment

/**
 * The in-app web page's client: http(s) links load in the page, the app's own links open their
 * screen through UriRouter; the page's state view shows loading, the page, or the error to retry.
 */
class q0_2(private val fragment: ExternalWebFragment) : WebViewClient() {

    private var mainFrameFailed = false

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        if (url.startsWith("http")) return false
        val context = fragment.context ?: return true
        UriRouter().openUrlWithSource(context, url, "h5")
        return true
    }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        mainFrameFailed = false
        fragment.statusHelper?.showLoading()
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        if (!mainFrameFailed) fragment.statusHelper?.showContent()
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        super.onReceivedError(view, request, error)
        if (request.isForMainFrame) {
            mainFrameFailed = true
            fragment.statusHelper?.showError()
        }
    }
}
