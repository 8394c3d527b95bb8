/*
 * Receives rewarded-ad callbacks for one placement. Load results become AdEventHandler calls;
 * displays, clicks, closes and rewards become tracking events. The handler is read from
 * adCallback.b, which must be an AdEventHandler. Most display callbacks update the shared
 * AdShowState flag. Tracking happens only while AdShowState has a current session, and each
 * tracked event carries that session's id. startTime marks when the request began and is used to
 * measure load time.
 */
package ads.callback

import ad.tracking.AdEventTracker
import ad.tracking.AdShowState
import androidx.work.impl.model.l_2
import app.ads.model.AdError
import app.ads.model.AdItem
import app.ads.model.RewardedAdItem
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.facebook.appevents.i_2
import group.mix.ad.domain.LoadingState
import group.mix.ad.manager.AdDispatcher
import java.util.UUID

class RewardedAdListener(val startTime: Long, val adId: String, val placementId: String, val rewardedAd: MaxRewardedAd, val adCallback: l_2) : MaxRewardedAdListener {

    /**
     * Clicks are tracked only inside an active session; with no session the built event is
     * discarded.
     */
    override fun onAdClicked(ad: MaxAd) {
        // the callback holder must carry the rewarded ad handler
        adCallback.b as AdEventHandler
        val event = AdEventTracker.buildEvent(
            trackingId = placementId,
            unitId = adId,
            adType = "rewarded_video",
            isSuccess = true,
            creativeId = ad.creativeId,
            networkName = ad.networkName,
            platform = 1
        )
        val session = AdShowState.currentSession()
        if (session != null) {
            AdEventTracker.trackClick(event?.copy(sessionId = session.sessionId))
        }
    }

    /**
     * A failed display clears the showing flag and is reported through trackShow with isSuccess
     * false, plus the error code and message.
     */
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        // the callback holder must carry the rewarded ad handler
        adCallback.b as AdEventHandler
        val event = AdEventTracker.buildEvent(
            trackingId = placementId,
            unitId = adId,
            adType = "rewarded_video",
            isSuccess = false,
            errorCode = error.code.toString(),
            errorMessage = error.message,
            creativeId = ad.creativeId,
            networkName = ad.networkName,
            platform = 1
        )
        AdShowState.isShowing = false
        val session = AdShowState.currentSession()
        if (session != null) {
            AdEventTracker.trackShow(event!!.copy(sessionId = session.sessionId))
        }
    }

    override fun onAdDisplayed(ad: MaxAd) {
        // the callback holder must carry the rewarded ad handler
        adCallback.b as AdEventHandler
        val event = AdEventTracker.buildEvent(
            trackingId = placementId,
            unitId = adId,
            adType = "rewarded_video",
            isSuccess = true,
            creativeId = ad.creativeId,
            networkName = ad.networkName,
            platform = 1
        )
        // The flag is set before the session check, so it becomes true even when nothing is
        // tracked.
        AdShowState.isShowing = true
        val session = AdShowState.currentSession()
        if (session != null) {
            AdEventTracker.trackShow(event?.copy(sessionId = session.sessionId))
        }
    }

    override fun onAdHidden(ad: MaxAd) {
        // the callback holder must carry the rewarded ad handler
        adCallback.b as AdEventHandler
        val event = AdEventTracker.buildEvent(
            trackingId = placementId,
            unitId = adId,
            adType = "rewarded_video",
            isSuccess = true,
            creativeId = ad.creativeId,
            networkName = ad.networkName,
            platform = 1
        )
        // Closing clears the flag and tracks the close only when a session exists. It then
        // notifies the dispatcher's reward callback, if one is set, whether or not a session
        // exists.
        AdShowState.isShowing = false
        val session = AdShowState.currentSession()
        if (session != null) {
            AdEventTracker.trackClose(event!!.copy(sessionId = session.sessionId))
        }
        AdDispatcher.rewardCallback?.onAdClosed()
    }

    override fun onAdLoadFailed(ad: String, loadAdError: MaxError) {
        // Elapsed load time is passed in the AdError so the failure event reports it; e.g.
        // startTime 1000 and now 1800 give 800 ms.
        val requestTime = System.currentTimeMillis() - startTime
        androidx.media3.exoplayer.buildStringWithInt(loadAdError.code, "reward ads loaded failed: ", "-", loadAdError.message, ", id=")
            .append(adId).toString()
        val error = AdError(loadAdError.code, loadAdError.message, 1, "rewarded_video", adId, requestTime, null)
        (adCallback.b as AdEventHandler).handleError(error)
    }

    /**
     * A successful load is wrapped as a RewardedAdItem holding the tracking event, marked LOADED
     * and handed to handleLoaded. That method caches or pools the item and reports ad.event.
     */
    override fun onAdLoaded(ad: MaxAd) {
        val requestTime = System.currentTimeMillis() - startTime
        val uuid = adId
        "reward ads loaded success, id=$uuid, \u8017\u65f6\uff1a$requestTime"
        val revenue = i_2.y(ad.revenue)
        // The creative id is a fresh random UUID rather than ad.creativeId, so every loaded item
        // gets its own id. The value is i_2.y(ad.revenue).
        val baseEventData = AdEventTracker.buildEvent(
            trackingId = placementId,
            unitId = adId,
            adType = "rewarded_video",
            value = revenue,
            isSuccess = true,
            requestTimeMs = requestTime,
            creativeId = UUID.randomUUID().toString(),
            networkName = ad.networkName,
            platform = 1
        )
        val adItem: AdItem = RewardedAdItem(uuid, rewardedAd, 1, baseEventData)
        adItem.loadingState = LoadingState.LOADED
        (adCallback.b as AdEventHandler).handleLoaded(adItem)
    }

    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
        val event = AdEventTracker.buildEvent(
            trackingId = placementId,
            unitId = adId,
            adType = "rewarded_video",
            isSuccess = true,
            creativeId = ad.creativeId,
            networkName = ad.networkName,
            platform = 1
        )
        // The reward callback runs before tracking and whether or not a session exists; the reward
        // event itself is tracked only with a session.
        AdDispatcher.rewardCallback?.onRewarded()
        val session = AdShowState.currentSession()
        if (session != null) {
            AdEventTracker.trackReward(event!!.copy(sessionId = session.sessionId))
        }
    }
}
