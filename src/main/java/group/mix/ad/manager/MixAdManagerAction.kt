/*
 * Drives AdConfigCoordinator for a user. load subscribes on the main thread to the repository's
 * placement and pool streams. refreshAdConfigs fetches remote configs into the repository. The
 * stream handlers rebuild the page maps and trigger basic or pool ad loading.
 */
package group.mix.ad.manager

import app.data.remote.ApiService
import group.deny.ad.core.AdsRepositoryCallback
import group.deny.ad.core.network.AdsConfigsModel
import ad.pool.AdConfig
import ad.pool.AdPoolConfig
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import mapping.AdsConfigMapper
import remote.RemoteAdsSource
import signals.AdSignals

internal fun AdConfigCoordinator.saveAdPoolConfig(it: AdPoolConfig) {
    this.pendingPoolConfig = it
}

internal fun AdConfigCoordinator.load(userId: Int) {
    // A non-positive id does nothing, leaving the old subscriptions and userId as they were.
    if (userId > 0) {
        disposables.apply {
            // Removing from the composite disposes the old streams, so one set of config
            // subscriptions stays live.
            userIdSubscription?.let { remove(it) }
            val subscription = CompositeDisposable(repositoryProvider()
                .getAdPoolConfig()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { equAdsConfig(it) }
                .subscribe({ }, { }),
                // The pool's tiers come with the placements; each new pool refills the pool ads.
                repositoryProvider().observePoolConfig().observeOn(AndroidSchedulers.mainThread())
                .subscribe({ equAdPoolConfig(it) }, { }))
            userIdSubscription = subscription
            add(subscription)
        }
        // This is set before checkRefresh, because the refresh stream drops events while userId is
        // not positive.
        this.userId = userId
        checkRefresh()
    }
}

internal fun AdConfigCoordinator.refreshAdConfigs(): Completable {
    val repository = repositoryProvider()
    val dataSource = repository.dataSource
    val remoteSource = dataSource.remote as RemoteAdsSource
    // Login is judged from the data source's user id, not the coordinator's userId.
    val isLogin = dataSource.userId() > 0
    val api = remoteSource.api as ApiService
    val request: Single<AdsConfigsModel> = if (isLogin) {
        api.getAdsConfigs(0)
    } else {
        api.getUnloginAdsConfigs()
    }
    // Errors reach the caller; the coordinator's refresh stream swallows them with
    // onErrorComplete.
    return request
        .map(AdsConfigMapper(4))
        .doOnSuccess(AdsRepositoryCallback(repository, 3))
        .doOnError(AdsRepositoryCallback(repository, 1))
        .ignoreElement()
}

internal fun AdConfigCoordinator.equAdPoolConfig(pendingConfig: AdPoolConfig) {
    this.pendingPoolConfig = pendingConfig
    checkLoadPoolAd(null, true)
}

internal fun AdConfigCoordinator.equAdsConfig(
    currentAdsConfig: List<AdConfig>
) {
    currentConfigs = currentAdsConfig.also {
        configsByPage.clear()
        basicAdsByPage.clear()
        // An empty list leaves both maps cleared and emits no retry signal.
        if (it.isEmpty()) return@also
        basicAdsByPage.putAll(currentAdsConfig.map { it.page to it.mixAdIdList })
        configsByPage.putAll(currentAdsConfig.map { it.page to it })
        AdSignals.retrySignal.emit(true)
    }
    // 首次收到配置时直接加载部分页面的基础广告
    if(firstLoad) {
        firstLoad = false
        currentConfigs.takeIf { it.isNotEmpty() }?.run {
            // Only these three pages are preloaded, each only if isConfigValid passes for its
            // config.
            val adsConfigBeans = filter { it.page == "openscreen" || it.page == "reader_bottom" || it.page == "check_in" }
            adsConfigBeans.forEach {
                if (isConfigValid(it)) {
                    checkLoadBasicAd(it.page)
                }
            }
        }
    }
}
