package loading

import ads.ScarAdapter
import adcore.AdUnitConfig
import app.ads.AdDialogController
import app.bridge.DelegatingHolder

/**
 * Loads one SCAR full-screen ad when posted; once it has loaded, the adapter's cache keeps it under
 * its placement. [tag] tells the four loads apart (1, 4 interstitial; 2, 5 rewarded).
 */
class AdLoadTask(
    @JvmField val adapter: ScarAdapter,
    @JvmField val tag: Int,
    @JvmField val ad: AdDialogController,
    @JvmField val unit: AdUnitConfig
) : Runnable {
    override fun run() {
        ad.loadAd(DelegatingHolder(AdLoadState(adapter, unit, ad)))
    }
}
