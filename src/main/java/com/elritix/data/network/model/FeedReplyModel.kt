package com.elritix.data.network.model

/**
 * The support team's reply to a feedback entry.
 */
data class FeedReplyModel(
    val id: Int = 0,
    val content: String = "",
    val userId: Int = 0,
    val time: Long = 0L,
    val images: List<String> = emptyList(),
)
