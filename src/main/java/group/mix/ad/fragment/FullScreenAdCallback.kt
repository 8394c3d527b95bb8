/*
 * Bridges Google full-screen ad lifecycle callbacks to the fragment's listeners, AdEventTracker
 * and the shared AdQueue.active flag. A shown ad sets the flag true, and a dismissal or failed
 * show clears it and notifies the fragment's page callbacks, so the flag stays true only while a
 * full-screen ad is on screen.
 */
package group.mix.ad.fragment

import ad.tracking.AdEventTracker
import ad.tracking.AdQueue
import app.ads.model.AdItem
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class FullScreenAdCallback(
    private val fragment: AdDelegateFragment, private val page: String, private val adInfo: AdItem
) : FullScreenContentCallback() {
    override fun onAdClicked() {
        super.onAdClicked()
        // Listeners hear about the click before it is tracked.
        for (callback in fragment.callbacks) {
            callback.onAdClicked(page)
        }
        val adEvent = adInfo.event
        AdEventTracker.trackAdClick(
            adEvent?.copy(page = page)
        )
    }

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        fragment.notifyCallbacksOnPage(page)
        AdQueue.active = false
        val adEvent = adInfo.event
        AdEventTracker.trackAdClose(
            adEvent?.copy(page = page)
        )
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        super.onAdFailedToShowFullScreenContent(error)
        fragment.notifyCallbacksOnPage(page)
        AdQueue.active = false
        val adEvent = adInfo.event
        // A failed show is tracked as an impression that carries the error code as text and the
        // error message.
        AdEventTracker.trackAdImpression(
            adEvent?.copy(
                page = page, resultCode = error.code.toString(), message = error.message
            )
        )
    }

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        AdQueue.active = true
        val adEvent = adInfo.event
        AdEventTracker.trackAdImpression(
            adEvent?.copy(page = page)
        )
    }
}
