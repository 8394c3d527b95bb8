package com.alvozo.app.ui.bookdetail

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.hotbuku.hotbuku.R
import common.CommentPopup
import app.locator.ServiceLocator
import comment.Comment

/**
 * actionType 0 expects p1 as an anchor View, p2 as a Comment and p3 as an Int position, and
 * opens the more-menu popup. Any other type expects a String id, a Boolean like flag and an Int
 * position. Wrong argument types throw ClassCastException.
 */
class CommentMoreMenuAction(private val fragment:BookDetailFragment, private val actionType:Int): (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when(actionType){
            0->{
                val rootView = p1 as View
                val item = p2 as Comment
                val position = p3 as Int
                val b=fragment
                val holderCommentId = item.id
                val holderUserId = item.userId
                val contentView = LayoutInflater.from(b.requireContext()).inflate(
                    R.layout.book_comment_popup_more,
                    null
                )
                val tooltipsDelete = contentView.findViewById<TextView>(
                    R.id.tooltips_delete
                )
                val tooltipsReport = contentView.findViewById<TextView>(
                    R.id.tooltips_report
                )
                // Own comments can be deleted, other users' comments can be blocked.
                tooltipsDelete.text =
                    b.getString(if (holderUserId == ServiceLocator.getUserLevel()) R.string.delete else R.string.block)
                // The icon uses the same owner check as the label, so they always match.
                tooltipsDelete.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (holderUserId == ServiceLocator.getUserLevel()) R.drawable.ic_comment_delete else R.drawable.ic_comment_block,
                    0,
                    0,
                    0
                )
                tooltipsReport.text = b.getString(R.string.report_upper)
                // The comment id and position are captured now, so each click acts on this row.
                tooltipsDelete.setOnClickListener(
                    CommentDeleteClickListener(holderUserId, b, position, holderCommentId,0)
                )
                tooltipsReport.setOnClickListener(
                    CommentReportClickListener(b,holderCommentId,0)
                )
                val popup = CommentPopup(b)
                popup.setLayoutBinder(
                    CommentPopupLayout(rootView,contentView,0)
                )
                popup.build()
                popup.applyStyle()
                // The fragment keeps a reference to the popup before it is shown.
                b.commentPopup = popup
                popup.show()

            }
        else->{
            val recommendId = p1 as String
            val islike = p2 as Boolean
            val position = p3 as Int
            fragment.recommendViewModel.reportAction(
                position,
                recommendId,
                "details",
                islike
            )
        }
        }

        // The result is always Unit. The return type only satisfies the Any signature.
        return Unit
    }
}

// The controller's comment-more and item-visible callbacks under the name the detail fragment gives them.
typealias DetailControllerCallback = CommentMoreMenuAction
