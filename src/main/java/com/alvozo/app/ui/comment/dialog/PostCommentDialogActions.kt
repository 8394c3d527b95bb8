package com.alvozo.app.ui.comment.dialog

import functions.Callback2

/**
 * PostCommentDialogFragment's stream steps under the name and argument order its onViewCreated
 * gives them; CommentDialogHandler does each kind's work.
 */
class PostCommentDialogActions(dialog: PostCommentDialogFragment, kind: Int) :
    Callback2 by CommentDialogHandler(kind, dialog)
