package com.alvozo.app.ui.comment.dialog

/** The post-comment dialog under the name its openers and CommentDialogHandler use. */
typealias CommentDialogFragment = PostCommentDialogFragment
