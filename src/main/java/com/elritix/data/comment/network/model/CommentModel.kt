package com.elritix.data.comment.network.model

/**
 * A comment as the comment lists return it.
 */
data class CommentModel(
    val id: Int = 0,
)
