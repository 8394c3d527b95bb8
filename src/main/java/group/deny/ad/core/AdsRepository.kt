package group.deny.ad.core

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * The ad placements' repository: what the server sends (the placements by page and the ad pool)
 * kept for the ad manager, which watches it, and the time of the last fetch.
 */
class AdsRepository(@JvmField val dataSource: AdsDataSource) {

    private val configs: BehaviorSubject<List<ad.pool.AdConfig>> = BehaviorSubject.create()

    private val poolConfig: BehaviorSubject<ad.pool.AdPoolConfig> = BehaviorSubject.create()

    @Volatile
    private var lastConfigTime = 0L

    /** The last reward the server granted for a reward pop-up's ad. */
    @Volatile
    var lastReward: group.deny.ad.core.network.AdRewardModel? = null
        private set

    fun saveReward(reward: group.deny.ad.core.network.AdRewardModel) {
        lastReward = reward
    }

    /** When the placements were last fetched (0 before the first). */
    fun getLastConfigTime(): Long = lastConfigTime

    /** The placements, the latest first on subscription, then each new fetch. */
    fun getAdPoolConfig(): Observable<List<ad.pool.AdConfig>> = configs.hide()

    fun observeAdConfigList(): Observable<List<ad.pool.AdConfig>> = configs.hide()

    /** The ad pool's tiers as last fetched. */
    fun observePoolConfig(): Observable<ad.pool.AdPoolConfig> = poolConfig.hide()

    /** A fetch's placements (and pool, when it has one) replace the kept ones. */
    fun saveConfigs(list: List<ad.pool.AdConfig>, pool: ad.pool.AdPoolConfig?) {
        lastConfigTime = System.currentTimeMillis()
        configs.onNext(list)
        if (pool != null) poolConfig.onNext(pool)
    }
}

/** The repository under the name the reward view model takes it by. */
typealias AdRepository = AdsRepository
