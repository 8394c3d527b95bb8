package group.mix.ad.manager

import android.text.format.DateUtils
import group.deny.ad.core.AdsRepository
import ad.pool.AdConfig
import ad.pool.AdPoolConfig
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.subjects.PublishSubject

/**
 * Holds the latest configs per page and triggers refreshes; all ad-loading actions are injected.
 */
class AdConfigCoordinator(
    /** 广告仓库提供者 */
    val repositoryProvider: () -> AdsRepository,
    /** 配置刷新周期 * */
    val configRefreshPeriodMs: () -> Long,
    /** 检查加载基础广告函数 * */
    val checkLoadBasicAd: (String) -> Unit,
    /** 检查加载池广告函数 * */
    val checkLoadPoolAd: (String?, Boolean) -> Unit,
    /** 检查配置是否有效的函数 */
    val isConfigValid: (AdConfig) -> Boolean,
) {

    // 用于保存当前广告配置
    var currentConfigs: List<AdConfig> = emptyList()

    // 保存当前用户ID
    var userId: Int = 0

    // 用户ID变化后建立的配置订阅
    var userIdSubscription: Disposable? = null

    var singleObserver: ConsumerSingleObserver<*>? = null

    // 待处理的广告池配置
    var pendingPoolConfig: AdPoolConfig? = null

    /** The pool config under the supplier's name. */
    val pendingConfig: AdPoolConfig? get() = pendingPoolConfig

    val disposables = CompositeDisposable()
    val refreshSubject: PublishSubject<Boolean> = PublishSubject.create()
    val userIdSubject: PublishSubject<Int> = PublishSubject.create()
    /**
     * Insertion order follows the config list.
     */
    val basicAdsByPage: MutableMap<String, List<ad.pool.MixAdConfig>> = LinkedHashMap()
    val configsByPage: MutableMap<String, AdConfig> = LinkedHashMap()
    var firstLoad = true

    init {
        refreshSubject
            .filter { userId > 0 }
            .flatMapCompletable { refreshAdConfigs().onErrorComplete() }
            .subscribe({ }, { })
            .also { disposables.add(it) }
    }

    /**
     * The given pages' placements as one batch: [PagesAdConfig.batchSize] is how many of them have
     * a placement, one ad each to keep loaded.
     */
    fun getAdConfig(pages: List<String>): PagesAdConfig = PagesAdConfig(pages.count { configsByPage.containsKey(it) })

    /** A new day: the placements (their show counts) are fetched again. */
    fun resetShowState() = checkRefresh()

    fun checkRefresh() {
        val lastConfigTime = repositoryProvider().getLastConfigTime()
        // 刷新周期和上次配置时间目前不影响判断，总是触发刷新
        configRefreshPeriodMs()
        if (DateUtils.isToday(lastConfigTime)) {
            System.currentTimeMillis()
        }
        // Takes effect only when userId is positive, per the filter in init.
        refreshSubject.onNext(true)
    }
}

/** A batch of pages' placements (AdConfigCoordinator.getAdConfig). */
class PagesAdConfig(val batchSize: Int)
