/*
 * Runs one of three actions for a comment at a list position in a BookDetailFragment, chosen by
 * kind. Kind 0 submits a reply through the view model, kind 1 opens a comment dialog for replying
 * to it, and any other kind pushes the position and comment to scrollSubject.
 */
package com.alvozo.app.ui.bookdetail

import androidx.compose.foundation.lazy.layout.g0_2
import comments.CommentDialogFactory
import functions.ZeroArgFunction
import comment.Comment

class BookDetailCommentAction(
    val fragment: BookDetailFragment,
    val position: Int,
    val comment: Comment,
    val kind: Int
) : ZeroArgFunction {

    /**
     * Takes comment before position and always sets kind to 1, so objects built this way open the
     * reply dialog.
     */
    constructor(fragment: BookDetailFragment, comment: Comment, position: Int) :
        this(fragment, position, comment, 1)

    override fun invoke(): Any {
        // kind picks the action run for the comment at the given position
        when (kind) {
            0 -> {
                fragment.bookViewModel.submitReply(position, comment.id)
            }
            1 -> {
                val dialog = CommentDialogFactory.create(
                    4,
                    fragment.bookId.toInt(),
                    0,
                    replyObjectUserId = comment.userId,
                    paragraphIndex = comment.paragraphIndex,
                    commentId = comment.id,
                    isEdit = false,
                    analyticsArg = "details"
                )
                // The success listener is built from the same comment, fragment and position that
                // opened the dialog.
                dialog.setOnCommentSuccessListener(g0_2(comment, fragment, position, 11))
                dialog.show(fragment.childFragmentManager, "PostCommentDialogFragment")
            }

            else -> {
                fragment.bookViewModel.scrollSubject.onNext(Pair(position, comment))
            }
        }

        // Every kind returns Unit, so the result carries no data.
        return Unit
    }
}
