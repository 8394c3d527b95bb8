package com.elritix.data.network.model

/**
 * One forced-ad rule: after how much reading, for how long, and with what chance (in percent) an
 * ad is shown.
 */
data class ForceAdModel(
    val readTime: Int = 0,
    val duration: Int = 0,
    val probability: Int = 0,
)
