package com.elritix.common.network.model

/**
 * One page of comments with the cursors before and after it; type says which comment list the page
 * belongs to.
 */
data class CommentPaginationModel<T>(
    val data: List<T> = emptyList(),
    val total: Int = 0,
    val type: Int = 0,
    val pre: Int? = null,
    val next: Int? = null,
)
