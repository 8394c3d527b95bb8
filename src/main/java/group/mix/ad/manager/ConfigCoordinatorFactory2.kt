package group.mix.ad.manager

/** The config coordinator's refresh period, as the dispatcher sets it. */
class ConfigCoordinatorFactory2(private val dispatcher: AdDispatcher) : () -> Long {
    override fun invoke(): Long = dispatcher.configRefreshPeriodMs()
}
