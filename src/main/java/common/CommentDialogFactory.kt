package common

/** The post-comment dialog's factory under the name this package's openers use. */
typealias CommentDialogFactory = comment.CommentDialogFactory
