package com.elritix.data.network.request

/**
 * The social account (its type) to unbind.
 */
data class SnsModel(
    val type: String = "",
)
