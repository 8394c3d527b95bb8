package group.mix.ad.manager

import app.ads.model.AdItem

/**
 * The ad manager under the name the reader, the full-screen ad screens and the reward listeners
 * use: it hands on to AdDispatcher (its consume manager and config coordinator) and keeps the
 * day's rewarded shows per page.
 */
object AdManager {

    /** Today's rewarded shows of a page against its placement's daily total. */
    class PageCounts(val currentCount: Int, val maxCount: Int) {
        val totalCount: Int get() = maxCount
        val shownCount: Int get() = currentCount
    }

    /** The pages' counts, under the reward listeners' (pageStates) and the MAX callback's (pageConfigs) names. */
    class Counts(private val shown: Map<String, Int>) {
        val pageStates: Map<String, PageCounts>
            get() = AdDispatcher.getConfigState().configsByPage.mapValues { (page, config) ->
                PageCounts(shown[page] ?: 0, config.totalNum)
            }
        val pageConfigs: Map<String, PageCounts> get() = pageStates
    }

    private val rewardedShows = LinkedHashMap<String, Int>()

    /** The page whose rewarded ad paid out last (the reward view model reports it). */
    @Volatile
    var lastRewardedPage: String? = null
        private set

    /** A rewarded ad of [page] paid out: one more show counted today. */
    @Synchronized
    fun onRewarded(page: String) {
        recordPage(page)
    }

    @Synchronized
    fun recordPage(page: String) {
        lastRewardedPage = page
        if (page.isEmpty()) return
        rewardedShows[page] = (rewardedShows[page] ?: 0) + 1
    }

    @Synchronized
    fun store(): Counts = Counts(LinkedHashMap(rewardedShows))

    fun settings(): Counts = store()

    /** The consume manager, which the reader's bottom banner takes its cached ads from. */
    fun bannerLoader(): AdConsumeManager = AdDispatcher.getCoordinator()

    /** The page's ad as the dispatcher readies it (null: none ready; a refill starts). */
    fun getCachedAd(page: String, canFallbackToPool: Boolean): AdItem? =
        if (canFallbackToPool) AdDispatcher.pickAd(page, true) else AdDispatcher.prepareAd(page)
}
