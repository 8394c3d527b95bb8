package com.elritix.data.network.request

/**
 * Welfare tasks the user finished, by id.
 */
data class WelfareFinishModel(
    val ids: IntArray = intArrayOf(),
)
