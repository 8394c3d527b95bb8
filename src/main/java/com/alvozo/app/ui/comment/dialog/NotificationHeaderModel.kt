package com.alvozo.app.ui.comment.dialog

/** The comment dialog's presenter: told when a comment has been posted (CommentPostListener). */
typealias NotificationHeaderModel = CommentPostListener
