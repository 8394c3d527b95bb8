package com.alvozo.app.ui.comment.dialog

/** The comment input sheet, under the name the reader and the comment list give it. */
typealias CommentInputDialog = PostCommentDialogFragment
