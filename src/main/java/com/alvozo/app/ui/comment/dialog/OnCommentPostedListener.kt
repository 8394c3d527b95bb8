package com.alvozo.app.ui.comment.dialog

/** The comment dialog's posted-comment callback under the name the comment detail's reply handler gives it. */
typealias OnCommentPostedListener = CommentPostListener
