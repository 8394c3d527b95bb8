package com.elritix.data.preference.network.model

/**
 * The reading preferences the user picked, to save for them.
 */
data class ReadPrefersModel(
    val prefers: IntArray = intArrayOf(),
)
