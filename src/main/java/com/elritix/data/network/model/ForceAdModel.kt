package com.elritix.data.network.model

/**
 * One forced-ad rule: after how much reading, for how long, and with what chance (in percent) an
 * ad is shown.
 */
data class ForceAdModel(
    val readTime: Int = 0,
    val duration: Int = 0,
    val probability: Int = 0,
) {
    /** The same three settings under the names the config mapper reads, in ForceAdConfig's order. */
    val type: Int get() = readTime
    val interval: Int get() = duration
    val count: Int get() = probability
}
