package com.elritix.data.network.model

/**
 * One channel of the discover page.
 */
data class DiscoverChannelModel(
    val channelId: String = "",
    val name: String = "",
)
