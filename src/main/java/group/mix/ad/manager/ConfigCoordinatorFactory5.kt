package group.mix.ad.manager

import ad.pool.AdConfig

/** Whether a placement may show now, as the dispatcher judges it. */
class ConfigCoordinatorFactory5(private val dispatcher: AdDispatcher) : (AdConfig) -> Boolean {
    override fun invoke(config: AdConfig): Boolean = dispatcher.isConfigValid(config)
}
