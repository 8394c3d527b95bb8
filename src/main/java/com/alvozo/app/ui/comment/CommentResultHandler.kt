package com.alvozo.app.ui.comment

/**
 * BlockUserAction's name for the comment screen's result handler: kind 3 of CommentEventHandler2
 * passes a block answer to the view model's likeSubject. Join kind: same class under another name.
 */
typealias CommentResultHandler = CommentEventHandler2
