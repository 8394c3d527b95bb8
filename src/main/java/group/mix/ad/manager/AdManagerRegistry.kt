package group.mix.ad.manager

import ad.pool.AdConfig

/**
 * The rewarded ads as the check-in dialog asks about them: the placements the ad manager has
 * loaded, by page, and whether a placement may show now.
 */
object AdManagerRegistry {
    fun rewardManager(): RewardManager = RewardManager(AdDispatcher.getConfigState())

    class RewardManager(val state: AdConfigCoordinator) {
        val adConfigs: Map<String, AdConfig> get() = state.configsByPage

        fun isAdAvailable(config: AdConfig): Boolean = AdDispatcher.getCoordinator().isConfigValidPage(config.page)
    }
}
