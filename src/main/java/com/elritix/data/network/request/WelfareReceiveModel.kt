package com.elritix.data.network.request

/**
 * Welfare rewards to collect, by task id.
 */
data class WelfareReceiveModel(
    val ids: IntArray = intArrayOf(),
)
