package group.mix.ad.fragment

import ad.pool.AdConfig
import group.mix.ad.domain.LoadingState

/**
 * What a screen that shows ads through its AdDelegateFragment hears (addCallback): a rewarded
 * ad's reward, an ad's load and show states, the delegate's own loading state, clicks, closes
 * and the ad configurations by page.
 */
interface AdInteractionCallback {
    fun onRewardEarned(amount: Int, page: String)

    fun onAdLoadStateChanged(page: String, loadingState: LoadingState)

    fun onAdShowStateChanged(page: String, loadingState: LoadingState)

    fun onLoadingStateChanged(loadingState: LoadingState)

    fun onAdClicked(page: String)

    fun onAdClosed(page: String)

    fun onAdConfigsLoaded(configs: Map<String, AdConfig>)

    /** A full-screen ad of the page that could not show: its show state failed. */
    fun onAdShowFailed(page: String) = onAdShowStateChanged(page, LoadingState.FAILED)
}
