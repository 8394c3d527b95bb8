package androidx.compose.ui.platform

import app.ads2.BannerAdManager

/** A posted SCAR banner load: kinds 11 and 14 load the banner of [target] (a BannerAdManager). */
class p(val target: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            11, 14 -> (target as BannerAdManager).loadAd(null)
            else -> throw IllegalStateException("p kind $kind is not written")
        }
    }
}
