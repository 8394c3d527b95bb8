package com.xm.sdk.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.adweb.AdMediaWebView

/**
 * The ad layer over the reader's page (its touch view): it holds the ad's web view while one is
 * shown; adReady says whether taps go to the ad.
 */
class XmAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var adReady = false
    var adWebView: AdMediaWebView? = null

    /** Takes the ad's web view down; the layer is empty and takes no taps until the next ad. */
    fun destroyAdView() {
        adWebView?.let {
            removeView(it)
            it.destroy()
        }
        adWebView = null
        adReady = false
    }
}
