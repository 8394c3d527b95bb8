/*
 * Two full-screen ad callbacks turn show, click, dismiss and failure events from the Google Mobile
 * Ads SDK into queue updates and tracking events. AdShowCallback serves a standalone app-open ad:
 * it builds every event from that ad's response info and reports the outcome through a boolean
 * lambda. FragmentAdShowCallback serves an ad held in an AdItem for a fragment: it reuses the
 * item's stored event with the placement swapped in and notifies the fragment's listeners. Both
 * set the shared AdQueue.active flag to true once the ad is on screen and to false when it is
 * dismissed or fails to show.
 */
package group.mix.ad.fragment

import app.ads.model.AdItem
import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import group.mix.ad.manager.AdDispatcher
import ad.tracking.AdEventTracker
import ad.tracking.AdQueue

class AdShowCallback(
    private val placement: String,
    private val callback: (Boolean) -> Unit,
    private val appOpenAd: AppOpenAd,
    private val context: Activity,
) : FullScreenContentCallback() {
    override fun onAdClicked() {
        super.onAdClicked()
        // Each app-open event is reported with a fixed cpm of 0.0. The ad source id and name are
        // null when the response has no loaded adapter info.
        AdEventTracker.trackAdClick(
            AdEventTracker.buildEvent(
                placementName = placement,
                adUnitId = appOpenAd.adUnitId,
                adType = "appopen",
                adCpm = 0.0,
                isHighPriceAd = true,
                responseId = appOpenAd.responseInfo.responseId,
                adSourceId = appOpenAd.responseInfo.loadedAdapterResponseInfo?.adSourceId,
                adSourceName = appOpenAd.responseInfo.loadedAdapterResponseInfo?.adSourceName,
            )
        )
    }

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        // Clearing the flag and the placement's queue entry before invoking the callback means the
        // callback already sees the queue without this ad.
        AdQueue.active = false
        AdQueue.removePage(placement)
        callback.invoke(true)
        AdEventTracker.trackAdClose(
            AdEventTracker.buildEvent(
                placementName = placement,
                adUnitId = appOpenAd.adUnitId,
                adType = "appopen",
                adCpm = 0.0,
                isHighPriceAd = true,
                responseId = appOpenAd.responseInfo.responseId,
                adSourceId = appOpenAd.responseInfo.loadedAdapterResponseInfo?.adSourceId,
                adSourceName = appOpenAd.responseInfo.loadedAdapterResponseInfo?.adSourceName,
            )
        )
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        super.onAdFailedToShowFullScreenContent(error)
        // On failure the caller gets false, and the placement stays in AdQueue, unlike on dismiss.
        callback.invoke(false)
        AdQueue.active = false
        // A failed show is sent through the impression tracker with isHighPriceAd false and the
        // SDK error code. The message is prefixed with the hosting activity's class name, e.g.
        // "MainActivity:" followed by the SDK text.
        AdEventTracker.trackAdImpression(
            AdEventTracker.buildEvent(
                placementName = placement,
                adUnitId = appOpenAd.adUnitId,
                adType = "appopen",
                adCpm = 0.0,
                isHighPriceAd = false,
                errorCode = error.code.toString(),
                errorMessage = "${context.javaClass.simpleName}:${error.message}",
                responseId = appOpenAd.responseInfo.responseId,
                adSourceId = appOpenAd.responseInfo.loadedAdapterResponseInfo?.adSourceId,
                adSourceName = appOpenAd.responseInfo.loadedAdapterResponseInfo?.adSourceName,
            )
        )
    }

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        AdQueue.active = true
        AdEventTracker.trackAdImpression(
            AdEventTracker.buildEvent(
                placementName = placement,
                adUnitId = appOpenAd.adUnitId,
                adType = "appopen",
                adCpm = 0.0,
                isHighPriceAd = true,
                responseId = appOpenAd.responseInfo.responseId,
                adSourceId = appOpenAd.responseInfo.loadedAdapterResponseInfo?.adSourceId,
                adSourceName = appOpenAd.responseInfo.loadedAdapterResponseInfo?.adSourceName,
            )
        )
        // This runs only after the ad has actually shown, never on failure or dismiss.
        AdDispatcher.decrementLastShowTime(placement)
    }
}

class FragmentAdShowCallback(
    private val fragment: AdDelegateFragment,
    private val placement: String,
    private val index: Int?,
    private val loadedAd: AdItem,
) : FullScreenContentCallback() {
    override fun onAdClicked() {
        super.onAdClicked()
        for (listener in fragment.listeners) {
            listener.onAdClicked(placement)
        }
        // When the item has no stored event, the safe call passes null to the tracker. Otherwise
        // the copy replaces the stored placement name with this callback's placement.
        AdEventTracker.trackAdClick(loadedAd.event?.copy(placementName = placement))
    }

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        // The nullable index is passed through unchanged. This callback leaves dismissal
        // bookkeeping to the fragment and does not remove the page from AdQueue itself.
        fragment.handleAdDismissed(placement, index)
        AdQueue.active = false
        AdEventTracker.trackAdClose(loadedAd.event?.copy(placementName = placement))
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        // The page is removed from the queue before listeners are told the show failed.
        AdQueue.removePage(placement)
        for (listener in fragment.listeners) {
            listener.onAdShowFailed(placement)
        }
        AdQueue.active = false
        // Unlike the app-open callback, the raw SDK message is sent without an activity prefix.
        AdEventTracker.trackAdImpression(
            loadedAd.event?.copy(
                placementName = placement,
                errorCode = adError.code.toString(),
                errorMessage = adError.message,
            )
        )
    }

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        AdQueue.active = true
        AdEventTracker.trackAdImpression(loadedAd.event?.copy(placementName = placement))
    }
}
