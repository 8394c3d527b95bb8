package com.elritix.data.network.model

/**
 * A titled group of genre links.
 */
data class NewGenreGroupModel(
    val items: List<NewGenreItemModel> = emptyList(),
    val title: String = "",
)
