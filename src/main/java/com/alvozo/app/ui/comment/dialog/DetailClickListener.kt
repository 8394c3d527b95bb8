package com.alvozo.app.ui.comment.dialog

import android.view.View
import app.comment.model.CommentsViewModel

/**
 * The comment detail dialog's error-state retry (kind 0), as the list dialog's
 * CommentDialogClickListener retries its comments: loading is shown and the replies load again
 * from the first page.
 */
class DetailClickListener(private val dialog: CommentDetailDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.mStateHelper.showLoading()
        CommentsViewModel.resetAndLoad(dialog.commentsViewModel(), true)
    }
}
