/*
 * Routes WebView chrome events to the owning ExternalWebFragment. Load progress drives the
 * progress bar in its WebViewBinding. Page titles that are not bare web addresses become the
 * toolbar title and are posted to the fragment's view model. File-upload requests open a system
 * content chooser whose result comes back to the fragment.
 */
package com.alvozo.app.ui.web

import android.content.Intent
import android.provider.MediaStore
import android.util.Patterns
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.ui.binding.WebViewBinding
import android.net.Uri

class ExternalWebChromeClient(private val fragment: ExternalWebFragment) : WebChromeClient() {
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        // Returns before touching the binding once it is released. A report of 100 is also
        // dropped, so only values 0 to 99 ever reach the bar.
        if (fragment.isBindingReleased() || newProgress == 100) return

        (fragment.binding as WebViewBinding).webProgress.progress = newProgress
    }

    override fun onReceivedTitle(view: WebView, title: String) {
        super.onReceivedTitle(view, title)

        fragment.activity?.run {
            // A title that WEB_URL fully matches, such as one that is just a web address, is
            // skipped, so only text titles reach the toolbar and the view model.
            if (!Patterns.WEB_URL.matcher(title).matches()) {
                (fragment.binding as WebViewBinding).toolbar.title = title
                fragment.viewModel.c.postValue(title)
            }
        }
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        // The callback is stored on the fragment so the chosen Uris can be handed back after the
        // chooser returns. Returning true tells WebView that this callback will be answered.
        fragment.filePathCallback = filePathCallback
        val i = Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            putExtra("data", true)
            type = "*/*"
            setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "*/*")
        }
        // The result reaches the fragment's onActivityResult with request code 1001.
        fragment.startActivityForResult(Intent.createChooser(i, ""), 1001)
        return true
    }
}
