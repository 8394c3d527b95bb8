/*
 * Picks, hands out and refills ads for pages from one shared AdPool, which holds two kinds of ads:
 * basic ads kept under a page key, and pool items that carry a level, type and weight. Page
 * configs, validity checks and the per-page limit come from the injected AdSwitchFunction and
 * ManagerSupplier callables. A caller asks tryGetBasicAd or getPoolAd; each ranks the ready items
 * into a ConsumeCandidate, consumes it (removal, an AdRecord on AdQueue.pending, sometimes a
 * refill) or, on a miss, starts loading and returns null. All loading goes through findAdLoader,
 * which picks a loader from AdDispatcher.pendingQueue by platform number.
 */
package group.mix.ad.manager

import android.os.SystemClock
import android.widget.LinearLayout
import app.cache.CacheRegistry
import app.cache.ExpiringEntryFactory
import callback.CallbackAdLoader
import ad.pool.AdConfig
import ad.pool.AdPoolConfig
import ad.pool.MixAdConfig
import group.mix.ad.loader.admob.AdMobLoader
import kotlin.jvm.internal.Ref
import app.ads.model.AdItem
import app.ads.model.AdPoolAdItem
import app.ads.model.AdRecord
import ad.tracking.AdQueue

/**
 * 广告消耗管理器
 */
class AdConsumeManager(
    private val needCacheAfterUsed: List<String>,

    getAdStrategies :ManagerSupplier,
    private val getAdConfigByPage :AdSwitchFunction,
    val isConfigValidPage :AdSwitchFunction,
    val hasPageConfig :AdSwitchFunction,
    private val getAdPoolConfig :ManagerSupplier,
    getBiddingConfig :ManagerSupplier,
    private val getPageAdLimit :ManagerSupplier,


){
    companion object {
        private const val TAG = "AdConsumeManager"

        const val UNKNOWN: String = "unknown"
    }
    internal var cacheBusy = false

    /**
     * 统一广告池：按 page 缓存的基础广告，以及广告池广告
     */
    @JvmField
    val adPool = AdPool()

    fun getAdPool(): AdPool = adPool

    /** The pool under the reader's banner name. */
    val cache: AdPool get() = adPool

    /** Whether a page's placement may show now, under the reader's banner name. */
    val isPageEnabled: AdSwitchFunction get() = isConfigValidPage

    /** Whether the page has a placement with ads (the delegate's check). */
    fun hasPageConfig(page: String): Boolean = hasPageConfig.invoke(page) == true

    /** Whether the page's placement may show now (interval passed, shows left). */
    fun isConfigValidPage(page: String): Boolean = isConfigValidPage.invoke(page) == true

    /**
     * Keeps the pages' basic ads loaded: each page with fewer ready ads than the limit, or than
     * [batchSize] when that is larger, loads its placement's ads.
     */
    fun cacheAdsIfNeeded(pages: List<String>, batchSize: Int) {
        for (page in pages) {
            if (!isConfigValidPage(page)) continue
            // Pages for which i_2.z(page) holds are counted under the shared key RewardsPopup, the
            // same key isPageEmpty, findBasicCandidate and consumeBasicAd use.
            val ready = adPool.o(if (com.facebook.appevents.i_2.z(page)) "RewardsPopup" else page).count { it.isReady2() }
            // Example: batchSize 3, page limit 2 and 2 ready ads give ready < batchSize, so the
            // page loads even though isPageEmpty is false.
            if (ready < batchSize || isPageEmpty(page)) loadBasicAds(page)
        }
    }

    /**
     * 广告价格，缺失或为 NaN 时取 0
     */
    private fun priceOf(item: AdPoolAdItem): Double {
        // This price is the first ranking key in findPoolCandidate and is also printed in its log.
        return item.adItem.event?.price?.takeUnless { it.isNaN() } ?: 0.0
    }

    /**
     * 缓存广告池广告（HIGH/MIDDLE/LOW）
     */
    fun cacheAd(adConfig :MixAdConfig) {
        val platform = adConfig.platform
        val adLevelStr = com.bumptech.glide.c.X(adConfig.poolLevel)

        AdLogger.i(
            TAG,
            "开始缓存广告池广告：$adLevelStr, ${adConfig.adType}, ${adConfig.weight},${adConfig.adId}"
        )
        // The platform number picks the loader; with no matching loader nothing is loaded and no
        // error is raised.
        findAdLoader(platform)?.cacheAd(adConfig.page, adConfig)
    }

    /**
     * 缓存基础配置广告
     * 以 page 为 key 缓存多类型广告
     */
    fun cacheBasicAds(page: String) {
        // Unlike cacheAdsIfNeeded, this loads only when the ready count is below the page limit,
        // so a page that already has enough ready ads starts no requests.
        val isCacheEmpty = isPageEmpty(page)
        // 已有可用广告则不缓存
        if (!isCacheEmpty) return
        loadBasicAds(page)
    }

    private fun loadBasicAds(page: String) {
        // Banner placements are not preloaded into the pool; they go through showBasicAds with no
        // layout and the paused flag set.
        if (com.facebook.appevents.i_2.q(page) == "banner") {
            // 对banner广告特殊处理
            showBasicAds(page, null, true)
            return
        }
        // A page without an AdConfig loads nothing; each mixAdIdList entry is then sent to the
        // loader for its own platform.
        val adConfig = getAdConfigByPage.invoke(page) as AdConfig?
            ?: return
        adConfig.mixAdIdList?.forEach {
            val platform = it.platform
            val loader = findAdLoader(platform)
            AdLogger.i(TAG, "开始缓存基础配置广告：${it.page}, ${it.adId}")
            loader?.cacheAd(page, it)
        }
    }

    fun cachePoolAds(type: String?, isAppOpenAd: Boolean) {
        AdLogger.d(TAG,"开始检查广告池广告缓存, 加载类型为:${type ?: "空, 全部类型都检查"}")
        // UNKNOWN is a type that never loads, so nothing else in this method runs for it.
        if (type == UNKNOWN) {
            return
        }
        val adPool1 = adPool
        // Expired pool items are dropped first so that the lookup by id below does not count them
        // as already cached.
        adPool1.c_3.removeAll { x -> x.adItem.expired }
        val adConfig = getAdPoolConfig.invoke() as AdPoolConfig? ?: return
        val lowAdIdList = adConfig.lowAdIdList
        val highAdIdList = adConfig.highAdIdList

        if (isAppOpenAd) { //开屏广告
            // In app-open mode every appopen entry of the high, middle and low lists is cached in
            // that order, with no check for an existing copy in the pool.
            val list = highAdIdList.filter { it.adType == "appopen" } + adConfig.middleAdIdList.filter { it.adType == "appopen" } + lowAdIdList.filter { it.adType == "appopen" }
            if (list.isNotEmpty()) {
                list.forEach { poolConfig ->
                    val adLevelStr = when (poolConfig.poolLevel) {
                        30 -> "pool_bottom"
                        60 -> "pool_middle"
                        90 -> "pool_high"
                        else -> ""
                    }
                    val mixAdConfig = MixAdConfig(
                        poolConfig.adNetwork,
                        poolConfig.poolLevel,
                        adLevelStr,
                        poolConfig.adType,
                        poolConfig.adId,
                        poolConfig.weight,
                    )
                    cacheAd(mixAdConfig)
                }
            }
        }
        // 广告池中没有该广告位且未被拦截时才加载
        val list = highAdIdList.filter {
            (if (isAppOpenAd) it.adType != "appopen" else type == null || it.adType == type)
        } + lowAdIdList.filter {
            (if (isAppOpenAd) it.adType != "appopen" else type == null || it.adType == type)
        }
        // Only the high and low lists are scanned here; in app-open mode they give their
        // non-appopen entries, otherwise entries of the given type, or every entry when type is
        // null.
        list.forEach { mixAdconfig ->
            val adId = mixAdconfig.adId
            // An id already present among adPool1.p() is not loaded again.
            val cached = adPool1.p().find { it.adItem.id == adId }
            val tracker = CacheRegistry.cache
            val now = SystemClock.elapsedRealtime()
            val expired = Ref.BooleanRef()
            // compute runs ExpiringEntryFactory on the tracker entry for this adId at the current
            // elapsed time, and the factory can set expired.
            tracker.entries.compute(adId, ExpiringEntryFactory(now, tracker, expired)::invoke)
            // An ad loads only when it is absent from the pool and expired stayed false.
            if (cached == null && !expired.element) {
                val adLevelStr = when (mixAdconfig.poolLevel) {
                    30 -> "pool_bottom"
                    60 -> "pool_middle"
                    90 -> "pool_high"
                    else -> ""
                }
                val mixAdConfig = MixAdConfig(
                    mixAdconfig.adNetwork,
                    mixAdconfig.poolLevel,
                    adLevelStr,
                    mixAdconfig.adType,
                    adId,
                    mixAdconfig.weight,
                    )
                cacheAd(mixAdConfig)
            }

        }
    }

    /** 广告池是否为空（仅 ready=true 计数） */
    fun isPageEmpty(page: String): Boolean {
        // The page counts as empty when fewer ads are ready than getPageAdLimit allows; with a
        // limit of 2 and one ready ad this returns true.
        return (if (com.facebook.appevents.i_2.z(page)) "RewardsPopup" else page)
            .let { pageKey ->
                adPool.o(pageKey).count { it.isReady2() }
            } < (getPageAdLimit.invoke() as Int)
    }

    /** Whether [page] has a valid ad configuration, as the reader's native-ad page asks before taking a banner. */
    fun isPlacementAvailable(page: String): Boolean = isConfigValidPage(page)

    /** A basic ad of [page] (caching starts on a miss), as the reader's native-ad page takes it. */
    fun fetch(page: String): AdItem? = tryGetBasicAd(page)

    /** 从基础配置中尝试获取广告（统一广告池） */
    fun tryGetBasicAd(page: String): AdItem? {

        AdLogger.i(TAG, "尝试从基础配置获取广告")
        // A ready basic ad is consumed at once; otherwise loading starts and the caller gets null
        // for this request.
        findBasicCandidate(page)?.let { candidate ->
            return consumeBasicAd(candidate, page, false)
        }
        cacheBasicAds(page)
        AdLogger.i(TAG, "当前消耗广告：广告位置: $page, 来源：基础配置，结果为空")
        return null
    }

    /** 从广告池中获取广告 */
    fun getPoolAd(poolLevel: Int, page: String, isAppOpenAd:Boolean): AdItem? {
        AdLogger.i(
            TAG,
            "尝试从广告池获取广告, 广告位置: $page, 广告池等级: ${com.bumptech.glide.c.X(poolLevel)}"
        )
        // 根据广告池等级找到对应的缓存广告
        findPoolCandidate(poolLevel, page, isAppOpenAd)?.let { candidate ->
            return consumePoolAd(candidate, page, isAppOpenAd)
        }
        // The app-open path refills only appopen entries, the other path reloads every pool type.
        if(!isAppOpenAd){
            cachePoolAds(null, false)
        }else{
            cachePoolAds("appopen", true)
        }

        AdLogger.i(TAG, "当前消耗广告：广告位置: $page, 来源：广告池$poolLevel，结果为空")
        return null
    }

    fun consumeBasicAd(candidate: ConsumeCandidate, page: String, isAppOpenAd: Boolean): AdItem {
        // Basic candidates carry the key they were found under, so removal hits the same list even
        // when page is mapped to RewardsPopup.
        val candidatePageKey = candidate.cachePage
            ?: if (com.facebook.appevents.i_2.z(page)) "RewardsPopup" else page
        // After removal the ad is queued on AdQueue.pending with its event copied under the
        // requested page; a refill follows only for app-open requests or pages listed in
        // needCacheAfterUsed and only when the page is now below its limit.
        val adItem = candidate.adItem
        (adPool.b[candidatePageKey] as MutableList<AdItem>?)?.remove(adItem)
        if (isAppOpenAd || needCacheAfterUsed.contains(page)) {
            val isCacheEmpty = isPageEmpty(page)
            if (isCacheEmpty) {
                cacheBasicAds(page)
            }
        }
        // 记录消耗的广告，展示事件补齐 page
        AdQueue.pending.add(
            AdRecord(
                page = page,
                id = adItem.id,
                format = adItem.format,
                event = adItem.event?.copy(page = page)
            )
        )
        AdLogger.i(TAG, "当前消耗广告：广告位置: $page, 来源：基础配置，广告id: ${adItem.id}")
        return adItem
    }

    fun consumePoolAd(candidate: ConsumeCandidate, page: String, isAppOpenAd: Boolean): AdItem? {
        val poolItem = candidate.poolItem
        val adItem = candidate.adItem
        val id = adItem.id
        // A candidate without a pool item is returned as is, without removal, refill or a queued
        // record.
        if (poolItem == null) {
            return adItem
        }

        // Removing the item before the refill keeps cachePoolAds from seeing its id as still
        // cached, so the same ad id can load again.
        adPool.c_3.remove(poolItem)
        if (!isAppOpenAd){
            cachePoolAds(null, false)
        }else{
           cachePoolAds("appopen", true)
        }

        // Consumed pool ads are recorded the same way as basic ones, with the event page set to
        // the requested page.
        AdQueue.pending.add(
            AdRecord(
                page = page,
                id = adItem.id,
                format = adItem.format,
                event = adItem.event?.copy(page = page)
            )
        )

        AdLogger.i(
            TAG,
            "当前消耗广告：广告位置: $page, 来源：广告池${poolItem.poolLevel}，广告id: $id"
        )
        return adItem
    }

    // region 选源/候选构建
    internal fun findBasicCandidate(page: String): ConsumeCandidate? {
        // The same key mapping as isPageEmpty, stored in cachePage so consumeBasicAd removes from
        // this exact list.
        val pageKey = if (com.facebook.appevents.i_2.z(page)) "RewardsPopup" else page
        val pool = adPool.o(pageKey)
        // The highest-priced ready ad wins, NaN and missing prices counting as 0; on a tie
        // maxByOrNull keeps the first. Example: 0.8, NaN and 1.2 pick 1.2.
        val picked: AdItem? = pool.filter { it.isReady2() }.maxByOrNull { it.event?.price?.takeUnless(Double::isNaN) ?: 0.0 }
        return picked?.let {
            ConsumeCandidate(
                source = ConsumeSource.BASIC,
                adItem = it,
                poolItem = null,
                cachePage = pageKey
            )
        }
    }

    internal fun findPoolCandidate(poolLevel: Int, page: String,isAppOpenAd: Boolean): ConsumeCandidate? {
        // Only levels 30 and 90 give a candidate; 60 or any other level returns null before the
        // pool is touched.
        val source = when (poolLevel) {
            30 -> ConsumeSource.POOL_LOW
            90 -> ConsumeSource.POOL_HIGH
            else -> return null
        }
        val adPool1 = adPool
        adPool1.c_3.removeAll { x -> x.adItem.expired }
        // An empty pool returns null here only for non-app-open requests; app-open requests still
        // go on to the filter below.
        if (!isAppOpenAd && adPool1.p().isEmpty()) {
            AdLogger.i(TAG, "广告池缓存为空, 开始加载广告池广告")
            return null
        }
        // The wanted ad type comes from i_2.q(page) and must match the pool item's adType exactly.
        val adType = com.facebook.appevents.i_2.q(page)
        AdLogger.i(TAG, "广告池获取广告, 类型:${adType}, 位置:$page，广告池等级:${com.bumptech.glide.c.X(poolLevel)}")
        // 同等级同类型中价格最高者，价格相同取权重最高者
        val picked: AdPoolAdItem? =
            adPool1.c_3
                .filter {
                    it.poolLevel == poolLevel && it.adType == adType && it.adItem.isReady2()
                }
                .maxWithOrNull(
                    compareBy(
                        { priceOf(it) },
                        { it.weight },
                    )
                )
        // Only ready items are ranked, so a lower-ranked ready item is picked when a higher one is
        // still loading. Example: prices 1.5 and 1.5 with weights 3 and 5 pick the
        // weight-5 item.
        if (picked != null) {
            AdLogger.i(
                TAG,
                "广告池获取广告类型成功:${adType},page:${page}," +
                        "广告获取成功，广告池：${com.bumptech.glide.c.X(picked.poolLevel)}, " +
                        "价格：${priceOf(picked)}, 权重：${picked.weight}, " +
                        "状态：${picked.adItem.loadingState}"
            )
        }

        // Pool candidates carry their pool item and no cachePage, which is what consumePoolAd
        // removes by.
        return picked?.let {
            ConsumeCandidate(
                source = source,
                adItem = it.adItem,
                poolItem = it,
                cachePage = null
            )
        }
    }
    //endregion

    //region localAdLoader
    /**
     * 显示广告到指定LinearLayout
     * 所有平台的广告都加载到指定的 LinearLayout 中
     */
    fun showBasicAds(page: String, linearLayout: LinearLayout?, isActivityPaused: Boolean) {
        // Every mixAdIdList entry is shown through its platform's loader into the same layout,
        // which may be null.
        val adConfig = getAdConfigByPage.invoke(page) as AdConfig?
            ?: return
        adConfig.mixAdIdList?.forEach {
            val loader = findAdLoader(it.platform)
            AdLogger.i(TAG, "开始缓存基础配置广告：${it.page}, ${it.adId}")
            loader?.showAd(page, it, linearLayout, isActivityPaused)
        }
    }

    /** showBasicAds under the name the reader's bottom banner loads the page's ads in real time by. */
    fun loadRealtime(page: String, linearLayout: LinearLayout?, isActivityPaused: Boolean) =
        showBasicAds(page, linearLayout, isActivityPaused)

    //endregion

    private fun findAdLoader(type: Int): AdLoader? {
        // Platform 1 takes the CallbackAdLoader and 0 the AdMobLoader found in
        // AdDispatcher.pendingQueue; any other number gives null, so callers skip that entry.
        return when (type) {
            1 -> AdDispatcher.pendingQueue.find { it is CallbackAdLoader } as? CallbackAdLoader
            0 -> AdDispatcher.pendingQueue.find { it is AdMobLoader } as? AdMobLoader
            else -> null
        }
    }
}
