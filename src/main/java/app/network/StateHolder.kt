/*
 * Reacts to a comment being posted from a comment detail dialog by putting a new CommentItem,
 * built from UserSession data, at the top of the dialog's list. It then raises the reply count by
 * one and hands both the list and the title to the dialog's controller. The only constructor sets
 * kind to 7 and stores the dialog and the comment being answered. The pending flag picks between a
 * root reply and a reply that carries that comment's replyTarget.
 */
package app.network

import com.alvozo.app.ui.comment.dialog.CommentDetailDialog
import com.alvozo.app.ui.comment.dialog.OnCommentPostedListener
import model.CommentItem
import model.replyTarget
import app.comment2.CommentDetailReplyTitle
import user.UserSession

/** Holds two values and a flag whose meaning depends on [kind]. */
class StateHolder : OnCommentPostedListener {
    @JvmField
    val kind: Int

    @JvmField
    val primary: Any?

    @JvmField
    val secondary: Any?

    @JvmField
    var pending: Boolean = false

    /**
     * primary must be the CommentDetailDialog and secondary the CommentItem, because
     * onCommentPosted casts them back to those types.
     */
    constructor(dialog: CommentDetailDialog, isRootReply: Boolean, comment: CommentItem) {
        kind = 7
        primary = dialog
        pending = isRootReply
        secondary = comment
    }

    override fun onCommentPosted(type: Int, position: Int, commentContent: String, commentId: String) {
        val dialog = primary as CommentDetailDialog
        val authorFlag = dialog.authorFlag
        // If the dialog is detached or its binding is gone, the post is ignored and neither the
        // list nor the count changes.
        if (!dialog.isDetached && dialog._binding != null) {
            // The two branches build CommentItem with different argument lists. The root reply
            // passes six values ending in the user id, while the other branch starts with the user
            // id and adds the replied comment's replyTarget.
            if (pending) {
                dialog.comments.add(
                    0, CommentItem(
                        commentId, commentContent,
                        UserSession.nickname(),
                        UserSession.avatar(),
                        authorFlag.value,
                        UserSession.userId()
                    )
                )
            } else {
                dialog.comments.add(
                    0, CommentItem(
                        commentId, commentContent,
                        UserSession.userId(),
                        UserSession.nickname(),
                        UserSession.avatar(),
                        authorFlag.value,
                        (secondary as CommentItem).replyTarget
                    )
                )
            }

            // Only the count changes, keeping the sort type; a title showing 4 becomes 5.
            dialog.replyTitle = CommentDetailReplyTitle(dialog.replyTitle.commentCount + 1, dialog.replyTitle.sortType)
            // This runs after the insertion, so the controller receives the list that already has
            // the new comment.
            dialog.controller.setCommentsAndReplyTitle(dialog.comments, dialog.replyTitle)
        }
    }
}
