/*
 * Interval is in seconds, and a non-positive one skips the wait. showNum fails only when it is
 * exactly 0, so negative counts pass.
 */
package group.mix.ad.manager

import ad.pool.AdConfig

// 间隔已过且展示次数不为 0 时配置有效
internal fun AdDispatcher.isConfigValid(configBean: AdConfig): Boolean {
    return (configBean.interval <= 0 || System.currentTimeMillis() - configBean.lastShowTime >= configBean.interval * 1000L)
            && (configBean.showNum !in 0 until 1)
}
