package group.mix.ad.view

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.applovin.mediation.ads.MaxAdView

/**
 * Holds one loaded MAX banner until it is shown; the banner goes into this view when it is about
 * to be displayed.
 */
class CustomBannerAdView(context: Context) : FrameLayout(context) {
    var bannerAd: MaxAdView? = null

    /** Puts the banner into this view, taking it from any earlier parent; a no-op if it is here. */
    fun prepareForDisplay() {
        val banner = bannerAd ?: return
        if (banner.parent === this) return
        (banner.parent as? ViewGroup)?.removeView(banner)
        addView(banner, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** Shows the banner in this view. */
    fun show() {
        prepareForDisplay()
        visibility = VISIBLE
    }

    /** Releases the banner; this view holds none afterwards. */
    fun destroy() {
        bannerAd?.destroy()
        removeAllViews()
        bannerAd = null
    }
}
