/*
 * Reports revenue for a cached native ad shown on a page, from Google Mobile Ads paid events or
 * AppLovin MAX revenue callbacks: each copies the ad's stored event with this page and the new
 * price and passes it to trackAdRevenue. The item must be a NativeCachedAd, as prepareAd supplies,
 * and an ad without an event reports nothing.
 */
package group.mix.ad.manager

import ad.tracking.AdEventTracker
import app.ads.model.AdItem
import app.ads.model.NativeCachedAd
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.facebook.appevents.i_2
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener

class CachedAdRevenueListener(
    private val pageId: String,
    private val cachedAd: AdItem
) : OnPaidEventListener, MaxAdRevenueListener {

    override fun onPaidEvent(value: AdValue) {
        "收入: ${value.valueMicros}"
        val cached = cachedAd as NativeCachedAd
        cached.event?.let { ev ->
            AdEventTracker.trackAdRevenue(
                ev.copy(
                    page = pageId,
                    price = value.valueMicros.toDouble(),
                    currency = value.currencyCode,
                    precisionType = ev.precisionType
                )
            )
        }
    }

    override fun onAdRevenuePaid(value: MaxAd) {
        val cached = cachedAd as NativeCachedAd
        cached.event?.let { event ->
            AdEventTracker.trackAdRevenue(
                event.copy(
                    page = pageId,
                    price = i_2.y(value.revenue)
                )
            )
        }
    }


}
