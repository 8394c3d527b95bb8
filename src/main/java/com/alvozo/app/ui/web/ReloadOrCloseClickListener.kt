/*
 * Click handler whose action code picks the effect. Code 0 reloads the fragment's WebView, and any
 * other value finishes the host activity if the fragment is attached.
 */
package com.alvozo.app.ui.web

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.ui.binding.WebViewBinding

class ReloadOrCloseClickListener(
    private val fragment: ExternalWebFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                (fragment.binding as WebViewBinding).webView.reload()
            }
            else -> fragment.activity?.finish()
        }
        // Every click is reported to the analytics helper after its action runs.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
