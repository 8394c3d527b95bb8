package com.alvozo.app.ui.comment.dialog

/**
 * CommentDialogActions (kind 0 is the comment detail dialog's more click: the delete/block and
 * report menu over the reply) under the name that dialog builds its more-click listener by.
 */
typealias CommentMoreClickHandler = CommentDialogActions
