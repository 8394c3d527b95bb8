/*
 * Routes clicks for the comment list dialog by the type fixed at construction. Type 0 shows
 * loading and reloads through CommentsViewModel.resetAndLoad, type 1 dismisses the dialog, and any
 * other value passes a type-1 CommentDialogAction with a null comment and position 0 to
 * runIfLoggedIn. Every branch reports the click through trackViewOnClick.
 */
package com.alvozo.app.ui.comment.dialog

import android.view.View
import com.alvozo.app.BaseBottomSheetFragment.Companion.runIfLoggedIn
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.comment.model.CommentsViewModel

class CommentDialogClickListener(private val fragment: CommentListDialog , private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {

        when (type) {
            0 -> {
                fragment.mStateHelper.showLoading()
                CommentsViewModel.resetAndLoad(fragment.viewModel, false)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            1 -> {
                fragment.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                fragment.runIfLoggedIn(
                    CommentDialogAction(
                        null,
                        fragment,
                        0
                    )
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }

    }
}
