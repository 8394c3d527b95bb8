package androidx.work.impl.model

import com.alvozo.app.ui.bookdetail.DetailCallbackMarker
import group.mix.ad.fragment.AdDelegateFragment
import group.mix.ad.manager.AdPageCallback

/**
 * Slots [a_4], [b] and [c] whose role the caller gives: the ad delegate's showing MAX interstitial
 * ([a_4] the AdDelegateFragment, [b] its page; its close goes to the delegate's callbacks); a MAX
 * load's listener holder ([b] the AdEventHandler); a score dialog's submit ([a_4] the dialog, [b]
 * the comment text).
 */
class l_2 @JvmOverloads constructor(
    @JvmField val a_4: Any?,
    @JvmField val b: Any?,
    @JvmField val c: Boolean = false,
) : AdPageCallback, DetailCallbackMarker {

    /** An interstitial earns no reward: nothing to count. */
    override fun refreshCounts() {}

    /** The interstitial closed: the delegate's callbacks hear it. */
    override fun reload() {
        (a_4 as AdDelegateFragment).handleAdDismissed(b as String, null)
    }
}
