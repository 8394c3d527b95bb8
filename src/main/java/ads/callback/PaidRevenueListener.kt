/*
 * Forwards AppLovin MAX paid-revenue callbacks to AdEventTracker as revenue events labelled
 * "banner" or "merc" according to type.
 */
package ads.callback

import ad.tracking.AdEventTracker
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.facebook.appevents.i_2

// type 0 reports revenue as "banner", any other value as "merc"
class PaidRevenueListener(
    private val page: String,
    private val adId: String,
    val type: Int
) : MaxAdRevenueListener {

    /**
     * Unlike load events, revenue events keep MAX's creativeId and network name. Revenue passes
     * through i_2.y in both branches, so only the label differs.
     */
    override fun onAdRevenuePaid(ad: MaxAd) {
        if (type == 0) {
            AdEventTracker.trackAdRevenue(
                AdEventTracker.buildEvent(
                    page, adId, "banner",
                    revenue = i_2.y(ad.revenue),
                    creativeId = ad.creativeId, isLoaded = true,
                    network = ad.networkName,
                    platform = 1
                )
            )
        } else {
            AdEventTracker.trackAdRevenue(
                AdEventTracker.buildEvent(
                    page, adId, "merc",
                    revenue = i_2.y(ad.revenue),
                    creativeId = ad.creativeId, isLoaded = true,
                    network = ad.networkName,
                    platform = 1
                )
            )
        }
    }
}
