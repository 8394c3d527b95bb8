package com.elritix.data.preference.network.model

/**
 * The preferences the user picked, to save for them.
 */
data class PrefersModel(
    val type: Int = 0,
    val userId: Int = 0,
    val prefers: List<PrefersItemModel> = emptyList(),
)
