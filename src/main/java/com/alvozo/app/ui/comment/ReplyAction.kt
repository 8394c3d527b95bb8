/*
 * Runs one of two comment-row actions, chosen by the public constructor that built it. The
 * (fragment, comment, position) form opens the reply dialog. The (fragment, position, comment)
 * form queues a like toggle on the view model's reloadSubject, which feeds its debounced vote
 * chain.
 */
package com.alvozo.app.ui.comment

import androidx.compose.foundation.lazy.layout.g0_2
import comment.Comment
import qs.CommentDialogFactory
import functions.ZeroArgFunction
import kotlin.Pair

class ReplyAction private constructor(
    private val mode: Int,
    private val fragment: CommentFragment,
    private val position: Int,
    private val comment: Comment,
) : ZeroArgFunction {

    constructor(
        fragment: CommentFragment,
        position: Int,
        comment: Comment
    ) : this(1, fragment, position, comment)

    constructor(
        fragment: CommentFragment,
        comment: Comment,
        position: Int,
    ) : this(0, fragment, position, comment)

    override fun invoke(): Any = when (this.mode) {
        0 -> {
            // The reply targets this comment inside its parent thread, and the success listener
            // set below receives the same comment, fragment and position.
            CommentDialogFactory.newInstance(
                type = 4,
                bookId = this.fragment.bookId.toInt(),
                replyToUserId = this.comment.userId,
                parentId = this.comment.parentId,
                replyToId = this.comment.id,
                entrance = "comment_all"
            ).apply {
                onCommentSuccessListener = g0_2(this@ReplyAction.comment, this@ReplyAction.fragment, this@ReplyAction.position, 12)
            }.show(this.fragment.childFragmentManager, "CommentDialogFragment")
        }

        // Queues a like toggle for the comment at this position
        else -> this.fragment.getViewModel().reloadSubject.onNext(Pair(this.position, this.comment))
    }
}
