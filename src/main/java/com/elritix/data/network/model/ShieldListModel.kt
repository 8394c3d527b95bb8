package com.elritix.data.network.model

/**
 * What the user shielded.
 */
data class ShieldListModel(
    val secondary: List<ShieldBookModel> = emptyList(),
)
