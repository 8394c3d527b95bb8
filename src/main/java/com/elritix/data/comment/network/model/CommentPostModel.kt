package com.elritix.data.comment.network.model

/**
 * A comment to post on a book (or a chapter or paragraph of it), with its rating and where it was
 * written from.
 */
data class CommentPostModel(
    val bookId: Int = 0,
    val content: String = "",
    val rating: Int = 0,
    val source: Int? = null,
    val redirectType: Int? = null,
    val redirectId: Int? = null,
    val resourceId: Int? = null,
    val code: Int? = null,
)
