/*
 * Reports paid-revenue events from both Google Mobile Ads and AppLovin MAX to AdEventTracker, each
 * as a copy of the AdItem's event with this page and that network's price.
 */
package group.mix.ad.fragment

import ad.tracking.AdEventTracker
import app.ads.model.AdItem
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener

class AdRevenueListener(val adInfo: AdItem, val page: String) : OnPaidEventListener, MaxAdRevenueListener {
    override fun onPaidEvent(adValue: AdValue) {
        // If the item has no event, copy yields null and null is what the tracker receives.
        val adEvent = adInfo.event
        AdEventTracker.trackAdRevenue(
            adEvent?.copy(
                page = page,
                price = adValue.valueMicros.toDouble(),
                mediation = adValue.currencyCode,
                precisionType = adValue.precisionType
            )
        )
    }

    override fun onAdRevenuePaid(p0: MaxAd) {
        val adEvent = adInfo.event
        AdEventTracker.trackAdRevenue(
            adEvent?.copy(
                page = page,
                price = com.facebook.appevents.i_2.y(p0.revenue)
            )
        )
    }
}
