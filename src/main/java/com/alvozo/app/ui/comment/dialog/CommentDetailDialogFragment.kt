package com.alvozo.app.ui.comment.dialog

/**
 * BlockUserAction's name for the sheet its kind 3 (and above) receives: CommentMenuClickListener
 * hands that kind a CommentListDialog, whose view model's blockUser takes the request.
 * Join kind: same class under another name.
 */
typealias CommentDetailDialogFragment = CommentListDialog
