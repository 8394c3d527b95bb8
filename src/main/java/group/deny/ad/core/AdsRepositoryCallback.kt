package group.deny.ad.core

import ad.pool.AdConfig
import ad.pool.AdPoolConfig
import group.mix.ad.manager.AdLogger
import io.reactivex.functions.Consumer

/**
 * A placements fetch's end for the repository: [kind] 3 keeps the fetched placements and pool
 * (the ad manager hears them), 1 logs a failed fetch.
 */
class AdsRepositoryCallback(private val repository: AdsRepository, private val kind: Int) : Consumer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        when (kind) {
            3 -> {
                val (configs, pool) = value as Pair<List<AdConfig>, AdPoolConfig?>
                repository.saveConfigs(configs, pool)
            }
            else -> AdLogger.e("AdsRepository", "fetchAdsConfig failed: " + (value as Throwable).message)
        }
    }
}
