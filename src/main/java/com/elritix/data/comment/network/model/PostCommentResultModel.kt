package com.elritix.data.comment.network.model

/**
 * The answer to posting a comment: its code and message, and the comment as stored (null when it
 * was not stored).
 */
data class PostCommentResultModel(
    val code: Int = 0,
    val message: String = "",
    val comment: CommentModel? = null,
)
