/*
 * Reports app-open ad revenue for one page from either network: one object can serve as a Google
 * Mobile Ads paid-event listener or an AppLovin MAX revenue listener, and each callback builds an
 * "appopen" event with AdEventTracker.buildEvent and sends it through trackAdRevenue. The ad is
 * held as Any and cast per callback, so it must be an AppOpenAd for onPaidEvent and a MaxAppOpenAd
 * for onAdRevenuePaid.
 */
package group.mix.ad.manager

import ad.tracking.AdEventTracker
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.ads.MaxAppOpenAd
import com.facebook.appevents.i_2
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.appopen.AppOpenAd

class AppOpenPaidListener(
    private val ad: Any,
    private val pageId: String
) : OnPaidEventListener, MaxAdRevenueListener {

    override fun onPaidEvent(value: AdValue) {
        val unit = (ad as AppOpenAd).adUnitId
        // Revenue stays in micros as a Double: 250000 micros goes out as 250000.0, not 0.25.
        val rev = value.valueMicros.toDouble()
        val cur = value.currencyCode
        val pre = value.precisionType
        val cid = ad.responseInfo.responseId
        // loadedAdapterResponseInfo can be null, and then source name and id are null.
        val withSourceName = ad.responseInfo.loadedAdapterResponseInfo
        val adSource = withSourceName?.adSourceName
        val withSourceId = ad.responseInfo.loadedAdapterResponseInfo
        val adSourceId = withSourceId?.adSourceId
        val trackEvent = AdEventTracker.buildEvent(
            pageId, unit, "appopen", rev, true,
            currency = cur, precisionType = pre,
            adId = cid,
            networkName = adSource, adTypeId = adSourceId,
            mediationType = 0
        )
        AdEventTracker.trackAdRevenue(
            trackEvent
        )
    }

    override fun onAdRevenuePaid(value: MaxAd) {
        val unit = (ad as MaxAppOpenAd).adUnitId
        val event = AdEventTracker.buildEvent(
            pageId,
            unit,
            "appopen",
            i_2.y(value.revenue),
            true,
            adId = value.creativeId,
            networkName = value.dspName,
            adTypeId = value.dspId,
            mediationType = 1
        )
        AdEventTracker.trackAdRevenue(
            event
        )
    }


}
