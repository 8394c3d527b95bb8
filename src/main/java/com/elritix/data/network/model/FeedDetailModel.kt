package com.elritix.data.network.model

/**
 * A feedback entry with its reply; either may be missing.
 */
data class FeedDetailModel(
    val reply: FeedReplyModel? = null,
    val feed: UserFeedModel? = null,
)
