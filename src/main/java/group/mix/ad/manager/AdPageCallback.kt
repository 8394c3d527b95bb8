package group.mix.ad.manager

/**
 * The page that showed a rewarded ad, as AdDispatcher keeps it while the ad is on screen: the
 * reward counts the page's shown ad, and closing loads the page's next ad.
 */
interface AdPageCallback {
    fun refreshCounts()

    fun reload()

    fun onRewarded() = refreshCounts()

    fun onAdClosed() = reload()
}
