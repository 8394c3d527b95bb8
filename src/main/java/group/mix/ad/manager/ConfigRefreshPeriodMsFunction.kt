package group.mix.ad.manager

// 配置刷新周期：一小时
internal fun MixAdManager.configRefreshPeriodMs(): Long = 60 * 60 * 1_000L
