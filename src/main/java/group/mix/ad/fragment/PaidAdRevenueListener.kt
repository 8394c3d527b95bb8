/*
 * Turns a Google paid event or an AppLovin MAX revenue callback into an AdEventTracker revenue
 * record for this page, built from a copy of the AdItem's event.
 */
package group.mix.ad.fragment

import ad.tracking.AdEventTracker
import app.ads.model.AdItem
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener

/**
 * Same tracking as AdRevenueListener, but reads the event from an AdItem.
 */
class PaidAdRevenueListener(val adInfo: AdItem, val page: String) : OnPaidEventListener,
    MaxAdRevenueListener {
    override fun onPaidEvent(p0: AdValue) {
        // An item without an event makes copy yield null, and null is what gets tracked.
        val adEvent = adInfo.event
        AdEventTracker.trackAdRevenue(
            adEvent?.copy(
                page = page,
                price = p0.valueMicros.toDouble(),
                mediation = p0.currencyCode,
                precisionType = p0.precisionType
            )
        )
    }

    override fun onAdRevenuePaid(p0: MaxAd) {
        val adEvent = adInfo.event
        AdEventTracker.trackAdRevenue(adEvent?.copy(page = page, price = com.facebook.appevents.i_2.y(p0.revenue)))
    }
}
