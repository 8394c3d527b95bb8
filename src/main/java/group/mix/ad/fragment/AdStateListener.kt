package group.mix.ad.fragment

import group.mix.ad.domain.LoadingState

/**
 * The reader's name for what an AdDelegateFragment tells its screen ([AdInteractionCallback]),
 * with the reader's names for the reward and the load, show and loading states.
 */
interface AdStateListener : AdInteractionCallback {
    fun onAdRewarded(point: Int, location: String)
    fun onAdStateChanged(location: String, state: LoadingState)
    fun onAdLoading(location: String, state: LoadingState)
    fun onAdLoaded(state: LoadingState)

    override fun onRewardEarned(amount: Int, page: String) = onAdRewarded(amount, page)
    override fun onAdLoadStateChanged(page: String, loadingState: LoadingState) = onAdStateChanged(page, loadingState)
    override fun onAdShowStateChanged(page: String, loadingState: LoadingState) = onAdLoading(page, loadingState)
    override fun onLoadingStateChanged(loadingState: LoadingState) = onAdLoaded(loadingState)
}
