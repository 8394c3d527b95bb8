package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

/**
 * The genre page: its groups of genre links.
 */
@JsonClass(generateAdapter = true)
data class NewGenreListModel(
    val list: List<NewGenreGroupModel> = emptyList(),
)
