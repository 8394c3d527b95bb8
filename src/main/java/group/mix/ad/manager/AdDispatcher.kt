/*
 * Routes the app's ad placements: start builds the ads repository and network loaders for the
 * current API, pickAd chooses and consumes one ad for a page, and prepareAd and showAppOpenAd wrap
 * that pick with inventory tracking and revenue or show listeners. Two lazily built managers,
 * AdConsumeManager from ManagerSupplier(1) and AdConfigCoordinator from ManagerSupplier(0), hold
 * the pools and per-page configs that the methods reach through getCoordinator and getConfigState.
 * pendingQueue, adConfig and adsRepository are shared with those managers through ManagerSupplier,
 * which reads them on each call, so start must run before anything asks for the repository.
 */
package group.mix.ad.manager

import ad.pool.BiddingConfig
import ad.tracking.AdEventTracker
import ad.tracking.AdQueue
import ad.tracking.SharedFlows
import android.app.Activity
import androidx.media3.exoplayer.emptyJsonObject
import app.ad.appopen.AppOpenAdListener
import app.ads.model.AdBiddingLogConsumeData
import app.ads.model.AdBiddingLogData
import app.ads.model.AdItem
import app.ads.model.AdLoadState
import app.ads.model.AdPoolAdItem
import app.ads.model.AppOpenAdItem
import app.ads.model.NativeCachedAd
import com.applovin.mediation.MaxAd
import com.applovin.mediation.ads.MaxAppOpenAd
import com.facebook.appevents.i_2
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.nativead.NativeAd
import com.xm.analytics.SensorsAnalytics
import group.mix.ad.fragment.AdShowCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.SupervisorJob
import org.json.JSONObject

object AdDispatcher {
    /**
     * Assigned only in start; ManagerSupplier's fallback branch returns it, so reading it before
     * start throws UninitializedPropertyAccessException.
     */
    lateinit var adsRepository: group.deny.ad.core.AdsRepository
    /**
     * Bidding settings: when null or switched off, pickAd skips bidding and uses the fixed pool,
     * basic, pool order. ManagerSupplier(5) hands out whatever value it holds at that moment.
     */
    var adConfig: BiddingConfig? = null
    /**
     * Whatever object the page side stores here; rewardCallback reads it back only when it is an
     * AdPageCallback and yields null for anything else.
     */
    var cacheHolder: Any? = null

    /** The showing page's callback that the delegate fragment set before a rewarded ad shows. */
    val rewardCallback: AdPageCallback?
        get() = cacheHolder as? AdPageCallback

    /**
     * Network loaders for AdConsumeManager: start empties it and adds the AdMob and callback
     * loaders, and ManagerSupplier(3) returns this same list object rather than a copy.
     */
    val pendingQueue = mutableListOf<Any>()

    /**
     * Passed as the first argument of AdConsumeManager when ManagerSupplier(1) builds it.
     */
    val chapterPageIds = listOf(
        "hot_openscreen",
        "chapter_ads_native",
        "new_chapter",
        "reader_rewarded_adsfree",
        "chapter_ads_merc"
    )

    /**
     * Built on the first getCoordinator call; Kotlin's default lazy is synchronized, so concurrent
     * first calls share one manager.
     */
    val coordinatorLazy = lazy {
        ManagerSupplier(1).invoke() as AdConsumeManager
    }
    /**
     * Built on the first getConfigState call; its repository argument is a lambda, so building it
     * does not yet need adsRepository.
     */
    val stateLazy = lazy {
        ManagerSupplier(
            0,
        ).invoke() as AdConfigCoordinator
    }

    fun getConfigState(): AdConfigCoordinator =
        stateLazy.value

    /** The app store the repository was built on: a new Application (each test's) builds it again on its own. */
    private var startedOn: Any? = null

    /**
     * The ad manager's start (the app's user is known): the placements' repository over the app's
     * API and the ad SDK's database, and the two networks' loaders. Later calls with the same app
     * store change nothing.
     */
    @Synchronized
    fun start(context: android.content.Context) {
        val api = app.locator.ServiceLocator.store.remote.api
        // Identity check on the API object: a second start with the same one returns at once,
        // while a different one rebuilds everything below.
        if (::adsRepository.isInitialized && startedOn === api) return
        startedOn = api
        // Emptied before the two loaders are added again at the end, so a restart does not stack a
        // second pair of loaders.
        pendingQueue.clear()
        // A new start holds no ads or loads of an earlier one, and its first placements preload the
        // app-open, reader banner and check-in ads again.
        getCoordinator().adPool.run { b.clear(); c_3.clear() }
        // Also drops every entry of the shared cache registry.
        app.cache.CacheRegistry.cache.entries.clear()
        getConfigState().firstLoad = true
        val appContext = context.applicationContext
        // The ad SDK's database "<package>.ad.db" (its ads table), opened on first use.
        val database = local.DatabaseProvider {
            // fallbackToDestructiveMigration makes Room drop and recreate the tables when the
            // schema version changes without a migration, so stored ads are lost rather than the
            // open failing.
            androidx.room.Room.databaseBuilder(
                appContext, group.deny.ad.core.database.AppDatabase::class.java, appContext.packageName + ".ad.db"
            ).fallbackToDestructiveMigration().build()
        }
        // The user id goes in as a lambda, so getConfigState().userId is read whenever the data
        // source calls it, not fixed at start.
        adsRepository = group.deny.ad.core.AdsRepository(
            group.deny.ad.core.AdsDataSource(
                remote.RemoteAdsSource(api as app.data.remote.ApiService),
                local.LocalAdsSource(database),
            ) { getConfigState().userId }
        )
        // The list ends up with the AdMob loader first, then the callback loader.
        pendingQueue.add(group.mix.ad.loader.admob.AdMobLoader(appContext))
        pendingQueue.add(callback.CallbackAdLoader(appContext))
    }

    init {
        // A page's ad type is its placement's first ad's; the reward pop-up pages are the
        // placements of advertisType 2 (the ones the check-in reward dialog lists).
        i_2.adTypeOfPage = { page ->
            getConfigState().configsByPage[page]?.mixAdIdList?.firstOrNull()?.adType ?: AdConsumeManager.UNKNOWN
        }
        // A page without a config yields false.
        i_2.rewardsPopupPage = { page -> getConfigState().configsByPage[page]?.advertisType == 2 }
    }

    /**
     * Appends to the page's list, creating an empty one the first time the page is seen; an ad
     * added twice is kept twice.
     */
    fun cacheAd(pageId: String, ad: AdItem) {
        getCoordinator().adPool
            .b.getOrPut(pageId) { mutableListOf() }
            .add(ad)
    }

    /**
     * Appends with no duplicate check.
     */
    fun addPoolAd(ad: AdPoolAdItem) {
        getCoordinator().adPool
            .c_3.add(ad)
    }

    /**
     * Removes nothing itself: for each page that passes isConfigValidPage it calls cacheBasicAds,
     * skipping the rest; an empty list does nothing.
     */
    fun clearPages(pages: List<String>) {
        val coordinator = getCoordinator()
        for (page in pages) {
            if (!coordinator.isConfigValidPage(page)) continue
            coordinator.cacheBasicAds(page)
        }
    }

    fun emitEvent(state: AdLoadState) {
        // tryEmit does not suspend, so this can be called from plain code; its Boolean result is
        // not checked.
        SharedFlows.refreshSignal.tryEmit(state)
    }

    fun getCoordinator(): AdConsumeManager =
        coordinatorLazy.value

    /** The coordinator, as the reader's native-ad page takes a pooled ad from it. */
    fun getAdPool(): AdConsumeManager = getCoordinator()

    /** The page's native (or other) ad as prepareAd readies it, under the reader page's name. */
    fun getCachedAd(page: String): AdItem? = prepareAd(page)

    /** The consume manager under the delegate fragment's name. */
    fun getAdCoordinator(): AdConsumeManager = getCoordinator()

    /** An ad was shown now (the day's show state counts from it). */
    fun updateLastShownTime() {
        // Stored as epoch milliseconds.
        group.deny.ad.core.AdConfig.lastShown = System.currentTimeMillis()
    }

    /**
     * Picks and consumes one ad for the page. Without a known type, an enabled bidding config or
     * an enabled entry for this type, it returns the first non-null of the 90-level pool ad, the
     * page's basic ad and the 30-level pool ad. Otherwise it gathers the three candidates, lets
     * the best one win, logs the comparison when the coordinator is busy, refills caches that came
     * up empty and consumes the winner. canFallbackToPool goes to every pool call and picks the
     * refill mode.
     */
    fun pickAd(page: String, canFallbackToPool: Boolean): AdItem? {
        val coordinator = getCoordinator()
        "开始消耗广告, 广告位置: $page"
        // A type id of exactly "unknown" takes the fixed order, since no bidding entry is looked
        // up for it.
        val adTypeId = i_2.q(page)
        if (adTypeId == "unknown") {
            return coordinator.getPoolAd(90, page, canFallbackToPool)
                ?: coordinator.tryGetBasicAd(
                    page,
                ) ?: coordinator.getPoolAd(30, page, canFallbackToPool)
        }
        val bidding = adConfig
        if (bidding == null || !bidding.switchOn) {
            return coordinator.getPoolAd(90, page, canFallbackToPool)
                ?: coordinator.tryGetBasicAd(
                    page,
                ) ?: coordinator.getPoolAd(30, page, canFallbackToPool)
        }

        // The first entry whose adType equals the page's type id decides; a missing or
        // switched-off entry falls back like the cases above.
        val typeConfig = bidding.items.find { it.adType == adTypeId }
        if (typeConfig == null || !typeConfig.switchOn) {
            return coordinator.getPoolAd(90, page, canFallbackToPool)
                ?: coordinator.tryGetBasicAd(
                    page,
                ) ?: coordinator.getPoolAd(30, page, canFallbackToPool)
        }

        // Candidates are gathered as 90-level pool, basic, 30-level pool; a null one is left out,
        // so zero to three compete.
        val highPrice = coordinator.findPoolCandidate(90, page, canFallbackToPool)
        val basicAdInfo = coordinator.findBasicCandidate(page)
        val lowPrice = coordinator.findPoolCandidate(30, page, canFallbackToPool)

        val candidates = ArrayList<ConsumeCandidate>()
        if (highPrice != null) candidates.add(highPrice)
        if (basicAdInfo != null) candidates.add(basicAdInfo)
        if (lowPrice != null) candidates.add(lowPrice)

        // The highest first key wins and the second key breaks ties; on a full tie maxWithOrNull
        // keeps the earlier element, so the add order decides: high pool before basic before low
        // pool. No candidates gives a null winner.
        val winner = candidates
            .maxWithOrNull(
                compareBy<ConsumeCandidate>({ AdSwitchFunction(coordinator).invoke(it) as Double }, { AdSwitchFunction(0).invoke(it) as Int })
            )
        // Only logging depends on cacheBusy; the winner is already chosen. The snapshot lists both
        // caches plus each candidate and the winner, leaving absent ones out of the JSON.
        if (coordinator.cacheBusy) {
            val poolAd = coordinator.adPool.p().map { item ->
                AdBiddingLogData(
                    item.weight,
                    item.poolLevel,
                    item.adItem.id,
                    item.adType,
                    item.adItem.event?.price
                )

            }
            // Basic-cache entries are logged with fixed weight 0 and level 10, and with an empty
            // type when the ad has no event.
            val basicAd = coordinator.adPool.o(page).map { item ->
                AdBiddingLogData(
                    0,
                    10,
                    item.id,
                    item.event?.adType.orEmpty(),
                    item.event?.price
                )
            }
            val bridge = JSONObject()
            bridge.put("pool_cache", poolAd)
            bridge.put("basic_cache", basicAd)

            if (basicAdInfo != null) {
                bridge.put(
                    "basic",
                    AdBiddingLogConsumeData(
                        basicAdInfo.source.toString(),
                        basicAdInfo.adItem.id,
                        basicAdInfo.adItem.event?.price
                    )
                )
            }
            if (highPrice != null) {
                bridge.put(
                    "high",
                    AdBiddingLogConsumeData(
                        highPrice.source.toString(),
                        highPrice.adItem.id,
                        highPrice.adItem.event?.price
                    )
                )
            }
            if (lowPrice != null) {
                bridge.put(
                    "low",
                    AdBiddingLogConsumeData(
                        lowPrice.source.toString(),
                        lowPrice.adItem.id,
                        lowPrice.adItem.event?.price
                    )
                )
            }
            if (winner != null) {
                bridge.put(
                    "winner",
                    AdBiddingLogConsumeData(
                        winner.source.toString(),
                        winner.adItem.id,
                        winner.adItem.event?.price
                    )
                )

            }

            val adTypeId = i_2.q(page)
            val adBiddingJson = bridge.toString()
            // Sent only when AdEventTracker.tracker is set; the JSON is serialized once and that
            // same string goes into bidding_data.
            if (AdEventTracker.tracker != null) {
                val params = emptyJsonObject(adTypeId, "adType", adBiddingJson, "data")
                params.put("ad_position", page)
                params.put("ad_type", adTypeId)
                params.put("bidding_data", adBiddingJson)
                SensorsAnalytics.sensorsApi?.track("ad_bidding_data", params)
            }
        }

        // Nothing to consume: the page's basic cache is requested again, and the pools too when
        // either pool candidate was missing, before returning null.
        if (winner == null) {
            coordinator.cacheBasicAds(page)
            // Pool refill runs when at least one of the two pool levels had no candidate; with
            // canFallbackToPool it passes "appopen" and true, otherwise null and false.
            if (highPrice == null || lowPrice == null) {
                if (!canFallbackToPool) {
                    coordinator.cachePoolAds(null, false)
                } else {
                    coordinator.cachePoolAds("appopen", true)
                }
            }
            "当前消耗广告：广告位置: $page, 来源：比价逻辑，结果为空"
            return null
        }

        val result = winner.adItem
        val source = winner.source

        // Same pool refill rule as for an empty result, applied before the winner is consumed.
        if (highPrice == null || lowPrice == null) {
            if (!canFallbackToPool) {
                coordinator.cachePoolAds(null, false)
            } else {
                coordinator.cachePoolAds("appopen", true)
            }

        }

        // The when has no else, so these three cover every ConsumeSource; pool winners go to
        // consumePoolAd with the caller's flag, basic winners to consumeBasicAd with true.
        val consumed = when (source) {
            ConsumeSource.POOL_HIGH, ConsumeSource.POOL_LOW -> coordinator.consumePoolAd(
                winner,
                page,
                canFallbackToPool
            )

            ConsumeSource.BASIC -> coordinator.consumeBasicAd(
                winner,
                page,
                true
            )
        }

        // No basic candidate was available, so refill the basic cache
        if (basicAdInfo == null && source != ConsumeSource.BASIC) {
            coordinator.cacheBasicAds(page)
        }


        "广告比价完成：广告位置: $page, 获胜来源: ${source.desc}, 价格: ${(result.event?.price ?: 0.0).let { if (it.isNaN()) 0.0 else it }}, 广告id: ${result.id}"
        // Returns what the consume call gives back, not winner.adItem directly.
        return consumed
    }


    /**
     * pickAd without pool fallback, plus inventory tracking (source 12, result "200" when an ad
     * was picked, "402" when none was) and revenue hooks for cached native ads. A NativeCachedAd
     * wrapping a NativeAd gets a paid-event listener; one wrapping a MaxAd has its impression
     * tracked at once, with the event's page set to this page, and a revenue listener on its
     * loader if it has one. Other ads return untouched.
     */
    fun prepareAd(page: String): AdItem? {
        val ad = pickAd(page, false)
        if (ad != null) {

            AdEventTracker.trackInventory(
                source = 12,
                adType = page,
                result = "200"
            )
            when (ad) {
                is NativeCachedAd -> {
                    when (val loader = ad.ad) {
                        is NativeAd -> {
                            loader.setOnPaidEventListener(
                                CachedAdRevenueListener(
                                    page,
                                    ad
                                )
                            )
                        }

                        is MaxAd -> {
                            AdEventTracker.trackAdImpression(
                                ad.event?.copy(page = page)
                            )
                            ad.loader?.setRevenueListener(
                                CachedAdRevenueListener(
                                    page,
                                    ad
                                )
                            )
                        }

                        else -> {}
                    }
                }
                else -> {}
            }
        } else {

            AdEventTracker.trackInventory(
                source = 12,
                adType = page,
                result = "402"
            )
            return null
        }
        return ad
    }

    fun showAppOpenAd(
        page: String,
        activity: Activity,
        canFallbackToPool: Boolean,
        callback: (Boolean) -> Unit
    ) {
        // Checks run in a fixed order; each rejection tracks its own code and calls back false
        // once: "1407" while AdQueue is active, "1404" for a missing or invalid config, "402" for
        // no ad, "1406" for a non-app-open item or unknown ad class, "1405" for an item without an
        // ad. The first two come before pickAd, so they consume nothing.
        if (AdQueue.active) {

            AdEventTracker.trackInventory(
                source = 12,
                adType = page,
                result = "1407"
            )
            callback(false)
            return
        }
        val state = getConfigState()
        val cfg = state.configsByPage[page]
        // A page without a config counts as invalid.
        val configValid = cfg?.let { state.isConfigValid.invoke(it) as Boolean } ?: false
        if (!configValid) {

            AdEventTracker.trackInventory(
                source = 12,
                adType = page,
                result = "1404"
            )
            callback(false)
            return
        }
        val item = pickAd(page, canFallbackToPool)
        if (item == null) {
            AdEventTracker.trackInventory(
                source = 12,
                adType = page,
                result = "402"
            )
            callback(false)
            return
        }
        if (item !is AppOpenAdItem) {
            AdEventTracker.trackInventory(
                source = 12,
                adType = page,
                result = "1406"
            )
            callback(false)
            return
        }
        if (item.ad == null) {

            AdEventTracker.trackInventory(
                source = 12,
                adType = page,
                result = "1405"
            )
            callback(false)
            return
        }
        when (val ad = item.ad) {
            is AppOpenAd -> {

                AdEventTracker.trackInventory(
                    source = 12,
                    adType = page,
                    result = "200"
                )
                // Listeners are attached before show so no show or paid event is missed; the
                // caller's callback is handed to AdShowCallback instead of being called here.
                ad.setFullScreenContentCallback(
                    AdShowCallback(
                        page,
                        callback,
                        ad,
                        activity
                    )
                )
                // Given the AppOpenAd, matching the cast that AppOpenPaidListener.onPaidEvent
                // performs.
                ad.setOnPaidEventListener(AppOpenPaidListener(ad, page))
                ad.show(activity)
            }

            is MaxAppOpenAd -> {

                AdEventTracker.trackInventory(
                    source = 12,
                    adType = page,
                    result = "200"
                )
                // The MAX path hands the same page, callback and activity to an AppOpenAdListener
                // through its fields before setListener and showAd.
                val listener = AppOpenAdListener()
                listener.ad = ad
                listener.placementId = page
                listener.callback = callback
                listener.activity = activity
                ad.setListener(listener)
                // Given the MaxAppOpenAd, matching the cast that onAdRevenuePaid performs.
                ad.setRevenueListener(AppOpenPaidListener(ad, page))
                ad.showAd()
            }

            else -> {
                AdEventTracker.trackInventory(
                    source = 12,
                    adType = page,
                    result = "1406"
                )
                callback(false)
            }
        }
    }

    fun decrementLastShowTime(page: String) {
        // A new scope on the IO dispatcher for each call: the caller does not wait, and nothing
        // keeps or cancels the scope afterwards.
        CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
            decrementAdConfigLastShowTime(page)
        }
    }

    fun decrementShowNum(page: String) {
        // Same fire-and-forget pattern as decrementLastShowTime.
        CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
            decrementAdConfigShowNum(page)
        }
    }
}
