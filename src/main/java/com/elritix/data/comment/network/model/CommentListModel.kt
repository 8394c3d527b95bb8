package com.elritix.data.comment.network.model

/**
 * The comments shown on a book's detail page.
 */
class CommentListModel
