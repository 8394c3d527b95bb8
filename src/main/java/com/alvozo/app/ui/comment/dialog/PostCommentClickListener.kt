/*
 * Handles three click actions of the comment detail dialog, chosen by the index fixed at
 * construction. Index 0 shows loading and reloads the comments from the start, index 1 closes the
 * dialog, and any other index runs the comment helper's action only for a logged-in user.
 */
package com.alvozo.app.ui.comment.dialog

import app.ui.action.ActionInvoker
import android.view.View
import com.alvozo.app.BaseBottomSheetFragment.Companion.runIfLoggedIn
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.comment.model.CommentsViewModel

class PostCommentClickListener(private val componentKey: CommentDetailDialog, private val adapter: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (adapter) {
            0 -> {
                componentKey.stateHelper.showLoading()
                CommentsViewModel.resetAndLoad(componentKey.getViewModel(), true)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            1 -> {
                componentKey.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                val listener = componentKey.bookCommentHelper
                if (listener != null) {
                    componentKey.runIfLoggedIn(ActionInvoker(listener, componentKey, true, 1))
                }
                // The click is tracked in every branch, even when no helper is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
