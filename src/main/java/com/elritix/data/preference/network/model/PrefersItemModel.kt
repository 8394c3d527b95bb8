package com.elritix.data.preference.network.model

/**
 * One preference (genre) the user picked.
 */
data class PrefersItemModel(
    val id: Int = 0,
    val name: String = "",
)
