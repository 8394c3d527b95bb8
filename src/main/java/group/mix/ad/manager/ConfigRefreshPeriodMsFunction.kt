package group.mix.ad.manager

// 配置刷新周期：一小时
internal fun AdDispatcher.configRefreshPeriodMs(): Long = 60 * 60 * 1_000L
