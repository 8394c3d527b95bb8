/*
 * Answers a tap on a comment's menu by opening a confirmation NormalDialog in one of four hosts,
 * chosen by kind: 0 a BookDetailFragment, 1 a CommentFragment, 2 a CommentDetailDialog, and any
 * other value a CommentListDialog. Each branch compares userId with ServiceLocator.getUserLevel().
 * On a match it shows a delete dialog wired to a DetailActionRunner, and otherwise a block dialog
 * wired to a BlockUserAction. Both helpers receive commentId, position and a number equal to the
 * branch. After that, the host's highlight helper is hidden and the click is tracked.
 */
package com.alvozo.app.ui.bookdetail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.hotbuku.hotbuku.R
import com.alvozo.app.ui.comment.CommentFragment
import com.alvozo.app.ui.comment.dialog.CommentDetailDialog
import com.alvozo.app.ui.comment.dialog.CommentListDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.dialog2.NormalDialog
import app.locator.ServiceLocator

/**
 * fragment must have the type expected for kind, or the cast in onClick throws ClassCastException.
 * userId decides between the delete and block dialogs.
 */
class CommentMenuClickListener(
    val userId: Int,
    val fragment: Fragment,
    val commentId: Int,
    val position: Int,
    val kind: Int
) : View.OnClickListener {

    // Own comments get a delete dialog, other users' comments a block dialog
    override fun onClick(view: View) {
        // The four branches differ only in the host cast, the number passed to the action helpers,
        // and which nullable helper's highlight is hidden. Any change to dialog text or keys has
        // to be repeated in all four.
        when (kind) {
            0 -> {
                val f = fragment as BookDetailFragment
                // Only an exact match with ServiceLocator.getUserLevel() leads to the delete
                // dialog, and every other userId leads to the block dialog.
                if (userId == ServiceLocator.getUserLevel()) {
                    var dialog = NormalDialog()
                    val title = f.getString(R.string.comment_delete_title)
                    val content = f.getString(R.string.comment_delete_desc)
                    val negative = f.getString(R.string.cancel)
                    val positive = f.getString(R.string.delete)
                    // The same four dia_ keys carry the title, description and button labels in
                    // both dialogs. The delete dialog uses the cancel and delete strings, and the
                    // block dialog uses the cancel_cap and confirm_cap ones.
                    val bundle = Bundle()
                    bundle.putString("dia_title", title)
                    bundle.putString("dia_desc", content)
                    bundle.putString("dia_negative", negative)
                    bundle.putString("dia_positive", positive)
                    dialog.setArguments(bundle)
                    // The delete helper goes into secondaryProvider, while the block path below
                    // uses positiveAction. The 0 here matches this branch's kind, as the other
                    // branches pass 1, 2 and 3.
                    dialog.secondaryProvider = DetailActionRunner(f, commentId, position, 0)
                    // Shown with the fixed tag DetailDeleteCommentDialog in the host's child
                    // fragment manager, whereas the block dialog goes through showDialog with no
                    // tag given here.
                    dialog.show(f.childFragmentManager, "DetailDeleteCommentDialog")
                } else {
                    // BlockUserAction takes the user id as a String, so it is converted here,
                    // while commentId stays an Int.
                    val userIdStr = userId.toString()
                    var dialog = NormalDialog()
                    val title = f.getString(R.string.block)
                    val content = f.getString(R.string.dialog_block_desc)
                    val negative = f.getString(R.string.cancel_cap)
                    val positive = f.getString(R.string.confirm_cap)
                    val bundle = Bundle()
                    bundle.putString("dia_title", title)
                    bundle.putString("dia_desc", content)
                    bundle.putString("dia_negative", negative)
                    bundle.putString("dia_positive", positive)
                    dialog.setArguments(bundle)
                    // Only the positive action is wired here, and nothing is set for the negative
                    // button.
                    dialog.positiveAction = BlockUserAction(f, commentId, position, userIdStr, 0)
                    dialog.showDialog(f.childFragmentManager)
                }
                // Runs after either dialog is shown, so the highlight is hidden whichever path was
                // taken. The ?. skips the call when downloadHelper is null.
                f.downloadHelper?.hideHighlight()
            }
            1 -> {
                // Same flow as kind 0 for a CommentFragment host, passing 1 to both helpers and
                // hiding viewTracker's highlight.
                val f = fragment as CommentFragment
                if (userId == ServiceLocator.getUserLevel()) {
                    var dialog = NormalDialog()
                    val title = f.getString(R.string.comment_delete_title)
                    val content = f.getString(R.string.comment_delete_desc)
                    val negative = f.getString(R.string.cancel)
                    val positive = f.getString(R.string.delete)
                    val bundle = Bundle()
                    bundle.putString("dia_title", title)
                    bundle.putString("dia_desc", content)
                    bundle.putString("dia_negative", negative)
                    bundle.putString("dia_positive", positive)
                    dialog.setArguments(bundle)
                    dialog.secondaryProvider = DetailActionRunner(f, commentId, position, 1)
                    dialog.show(f.childFragmentManager, "DetailDeleteCommentDialog")
                } else {
                    val userIdStr = userId.toString()
                    var dialog = NormalDialog()
                    val title = f.getString(R.string.block)
                    val content = f.getString(R.string.dialog_block_desc)
                    val negative = f.getString(R.string.cancel_cap)
                    val positive = f.getString(R.string.confirm_cap)
                    val bundle = Bundle()
                    bundle.putString("dia_title", title)
                    bundle.putString("dia_desc", content)
                    bundle.putString("dia_negative", negative)
                    bundle.putString("dia_positive", positive)
                    dialog.setArguments(bundle)
                    dialog.positiveAction = BlockUserAction(f, commentId, position, userIdStr, 1)
                    dialog.showDialog(f.childFragmentManager)
                }
                f.viewTracker?.hideHighlight()
            }
            2 -> {
                // Same flow for a CommentDetailDialog host, so the confirmation dialog is added to
                // this dialog's childFragmentManager rather than to a fragment's.
                val f = fragment as CommentDetailDialog
                if (userId == ServiceLocator.getUserLevel()) {
                    var dialog = NormalDialog()
                    val title = f.getString(R.string.comment_delete_title)
                    val content = f.getString(R.string.comment_delete_desc)
                    val negative = f.getString(R.string.cancel)
                    val positive = f.getString(R.string.delete)
                    val bundle = Bundle()
                    bundle.putString("dia_title", title)
                    bundle.putString("dia_desc", content)
                    bundle.putString("dia_negative", negative)
                    bundle.putString("dia_positive", positive)
                    dialog.setArguments(bundle)
                    dialog.secondaryProvider = DetailActionRunner(f, commentId, position, 2)
                    dialog.show(f.childFragmentManager, "DetailDeleteCommentDialog")
                } else {
                    val userIdStr = userId.toString()
                    var dialog = NormalDialog()
                    val title = f.getString(R.string.block)
                    val content = f.getString(R.string.dialog_block_desc)
                    val negative = f.getString(R.string.cancel_cap)
                    val positive = f.getString(R.string.confirm_cap)
                    val bundle = Bundle()
                    bundle.putString("dia_title", title)
                    bundle.putString("dia_desc", content)
                    bundle.putString("dia_negative", negative)
                    bundle.putString("dia_positive", positive)
                    dialog.setArguments(bundle)
                    dialog.positiveAction = BlockUserAction(f, commentId, position, userIdStr, 2)
                    dialog.showDialog(f.childFragmentManager)
                }
                f.timeFormatter?.hideHighlight()
            }
            else -> {
                // Any kind other than 0, 1 or 2 lands here and is cast to CommentListDialog, so an
                // unexpected kind paired with a different host throws ClassCastException.
                val f = fragment as CommentListDialog
                if (userId == ServiceLocator.getUserLevel()) {
                    var dialog = NormalDialog()
                    val title = f.getString(R.string.comment_delete_title)
                    val content = f.getString(R.string.comment_delete_desc)
                    val negative = f.getString(R.string.cancel)
                    val positive = f.getString(R.string.delete)
                    val bundle = Bundle()
                    bundle.putString("dia_title", title)
                    bundle.putString("dia_desc", content)
                    bundle.putString("dia_negative", negative)
                    bundle.putString("dia_positive", positive)
                    dialog.setArguments(bundle)
                    // 3 is passed even though this branch also catches kinds above 3.
                    dialog.secondaryProvider = DetailActionRunner(f, commentId, position, 3)
                    dialog.show(f.childFragmentManager, "DetailDeleteCommentDialog")
                } else {
                    val userIdStr = userId.toString()
                    var dialog = NormalDialog()
                    val title = f.getString(R.string.block)
                    val content = f.getString(R.string.dialog_block_desc)
                    val negative = f.getString(R.string.cancel_cap)
                    val positive = f.getString(R.string.confirm_cap)
                    val bundle = Bundle()
                    bundle.putString("dia_title", title)
                    bundle.putString("dia_desc", content)
                    bundle.putString("dia_negative", negative)
                    bundle.putString("dia_positive", positive)
                    dialog.setArguments(bundle)
                    dialog.positiveAction = BlockUserAction(f, commentId, position, userIdStr, 3)
                    dialog.showDialog(f.childFragmentManager)
                }
                // highlightGuide may be null, in which case nothing is hidden.
                f.highlightGuide?.hideHighlight()
            }
        }
        
        // Tracking runs after the dialog is shown and the highlight hidden. If a cast above
        // throws, this line is not reached.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
