package com.alvozo.app.ui.comment.dialog

/** The reader's name for what a comment dialog tells of a posted comment. */
typealias CommentListener = CommentPostListener
