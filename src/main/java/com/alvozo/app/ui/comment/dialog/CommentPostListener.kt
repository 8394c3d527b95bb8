package com.alvozo.app.ui.comment.dialog

/** Told when a comment dialog has posted a comment: its target, the text and the new comment's id. */
interface CommentPostListener {
    fun onCommentPosted(targetId: Int, targetType: Int, commentContent: String, commentId: String)

    // The same call under the name the comment dialog's result handler uses.
    fun onCommentSuccess(targetId: Int, targetType: Int, commentContent: String, commentId: String) =
        onCommentPosted(targetId, targetType, commentContent, commentId)
}
