package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

/**
 * The channels of the discover page.
 */
@JsonClass(generateAdapter = true)
data class DiscoverChannelListModel(
    val list: List<DiscoverChannelModel> = emptyList(),
)
