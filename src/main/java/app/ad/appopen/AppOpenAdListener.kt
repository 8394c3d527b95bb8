/*
 * Receives AppLovin MAX app-open ad callbacks and reports click, impression, display-failure and
 * close events through AdEventTracker. It keeps AdQueue.active true only from a successful display
 * until the ad is hidden or fails. Callers must fill ad, placementId, callback and activity before
 * the ad starts firing events. The callback gets true once the ad is hidden, and false when
 * loading or display fails.
 */
package app.ad.appopen

import android.app.Activity

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAppOpenAd

import ad.tracking.AdEventTracker
import ad.tracking.AdQueue

import group.mix.ad.manager.AdDispatcher

class AppOpenAdListener : MaxAdListener {

    // 广告对象引用
    var ad: MaxAppOpenAd? = null
    /**
     * Used unchanged as the placement key in every tracked event and in the AdQueue and
     * AdDispatcher calls, so an empty default reaches them as an empty key.
     */
    var placementId: String = ""
    /**
     * Must be set before onAdDisplayFailed, onAdHidden or onAdLoadFailed runs, or its !! throws
     * NullPointerException.
     */
    var callback: ((Boolean) -> Unit)? = null
    /**
     * Read only in onAdDisplayFailed, for the class name put into the error message; if it is null
     * there, that callback throws.
     */
    var activity: Activity? = null

    override fun onAdClicked(ad: MaxAd) {
        // The unit id comes from the stored MaxAppOpenAd, not from the MaxAd argument, so ad must
        // already be set or this throws.
        val adUnitId = this.ad!!.adUnitId
        val creativeId = ad.creativeId
        val dspName = ad.dspName
        val dspId = ad.dspId
        val placementId = placementId
        // The click is reported with success true, and with the same fixed "appopen", 0.0 and
        // adSource 1 values that every event in this listener passes.
        AdEventTracker.trackClick(
            AdEventTracker.buildEvent(
                placementId, adUnitId, "appopen", 0.0, true,
                creativeId = creativeId, dspId = dspId, dspName = dspName, adSource = 1
            )
        )
    }

    override fun onAdDisplayed(ad: MaxAd) {
        // 广告展示后设置活动状态为 true
        AdQueue.active = true

        val adUnitId = this.ad!!.adUnitId
        val creativeId = ad.creativeId
        val dspName = ad.dspName
        val dspId = ad.dspId
        val placementId = placementId
        AdEventTracker.trackImpression(
            AdEventTracker.buildEvent(
                placementId, adUnitId, "appopen", 0.0, true,
                creativeId = creativeId, dspId = dspId, dspName = dspName, adSource = 1
            )
        )
        // Runs only after the impression has been reported, and is keyed by the same placement.
        AdDispatcher.decrementLastShowTime(placementId)
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        // 广告展示失败，设置活动状态为 false
        AdQueue.active = false

        val adUnitId = this.ad!!.adUnitId
        val errorCode = error.code.toString()
        // The activity's simple class name is put before the MAX message, so an activity class Foo
        // and the message "x" give "Foo:x".
        val errorMessage = "${activity!!::class.java.simpleName}:${error.message}"
        val creativeId = ad.creativeId
        val dspName = ad.dspName
        val dspId = ad.dspId
        val placementId = placementId
        // 广告展示失败上报
        AdEventTracker.trackImpression(
            AdEventTracker.buildEvent(
                placementId, adUnitId, "appopen", 0.0, false, errorCode, errorMessage,
                creativeId = creativeId, dspId = dspId, dspName = dspName, adSource = 1
            )
        )
        // The callback is told false only after the failed impression has been reported.
        callback!!.invoke(false)
    }

    override fun onAdHidden(ad: MaxAd) {
        AdQueue.active = false

        val placementId = placementId
        // The queue is told about the close before the close event is tracked and before the
        // callback hears true.
        AdQueue.onAdClosed(placementId)
        val adUnitId = this.ad!!.adUnitId
        val creativeId = ad.creativeId
        val dspName = ad.dspName
        val dspId = ad.dspId
        AdEventTracker.trackClose(
            AdEventTracker.buildEvent(
                placementId, adUnitId, "appopen", 0.0, true,
                creativeId = creativeId, dspId = dspId, dspName = dspName, adSource = 1
            )
        )
        // This is the only path that hands true to the callback.
        callback!!.invoke(true)
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        // A load failure is not sent to AdEventTracker; it only clears the active flag and hands
        // false to the callback.
        AdQueue.active = false
        callback!!.invoke(false)
    }

    /**
     * A successful load does nothing here and does not call the callback, so showing the ad is
     * left to whoever triggered the load.
     */
    override fun onAdLoaded(ad: MaxAd) {
    }
}
