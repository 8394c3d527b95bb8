package com.elritix.data.network.request

/**
 * Messages to act on in one request, by id.
 */
data class DLBatchMessageModel(
    val ids: IntArray = intArrayOf(),
)
