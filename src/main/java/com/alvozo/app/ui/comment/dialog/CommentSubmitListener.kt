package com.alvozo.app.ui.comment.dialog

/** The comment dialog's listener by the name the book detail's comment dialog uses. */
typealias CommentSubmitListener = CommentPostListener
