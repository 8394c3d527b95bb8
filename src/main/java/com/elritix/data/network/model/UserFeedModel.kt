package com.elritix.data.network.model

/**
 * One feedback entry the user posted.
 */
data class UserFeedModel(
    val feedId: Int = 0,
    val userNick: String = "",
    val userAvatar: String = "",
    val feedContent: String = "",
    val feedPubtime: String = "",
    val pubTime: Long = 0L,
    val feedType: Int = 0,
    val feedTypeContent: String = "",
    val feedImages: List<String> = emptyList(),
    val feedStatus: Int = 0,
    val isTop: Boolean = false,
)
