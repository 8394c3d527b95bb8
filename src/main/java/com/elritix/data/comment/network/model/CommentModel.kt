package com.elritix.data.comment.network.model

/**
 * A comment as the comment lists return it, under the names the server gives its fields.
 */
data class CommentModel(
    val id: Int = 0,
    val parentId: Int = 0,
    val userId: Int = 0,
    val nickname: String = "",
    val avatar: String = "",
    val userType: Int = 0,
    val vipState: Int = 0,
    val vipType: Int = 0,
    val authorId: Int = 0,
    val authorName: String = "",
    val content: String = "",
    val paragraph: String? = "",
    val paragraphIndex: Int = 0,
    val createTime: Long = 0L,
    val replyCount: Int = 0,
    val likeCount: Int = 0,
    val likeStatus: Int = 0,
    val likeDisabled: Boolean = false,
)
