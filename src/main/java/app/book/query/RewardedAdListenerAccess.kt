package app.book.query

import app.ads2.RewardedAdListeners
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler

/** The handler a rewarded ad's callbacks report to, under the name DelegateAdapter reads. */
val RewardedAdListeners.listener: ScarRewardedAdHandler get() = rewardedHandler
